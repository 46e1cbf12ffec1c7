/*
 * Shows library sections in one refreshable, paged list: create() builds an AdapterSections whose
 * loadItems fetches each page of the library bundle and returns its sections, while models()
 * flattens those sections into their items.
 */
package org.evvavan.app.android.controller.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.evvavan.app.android.controller.adapter.AdapterSections;
import org.evvavan.app.android.controller.fragment.base.FragmentBase;
import org.evvavan.app.android.databinding.FragmentLibraryBinding;
import org.evvavan.app.android.model.ModelSection;
import org.evvavan.app.android.model.base.ListOfModelBase;
import org.evvavan.app.android.model.base.ModelBase;

public class FragmentLibrary extends FragmentBase {

    private FragmentLibraryBinding view;
    private AdapterSections adapterSections;

    @Override
    public View view(LayoutInflater inflater, ViewGroup container) {
        view = FragmentLibraryBinding.inflate(inflater, container, false);
        return view.getRoot();
    }

    @Override
    public ListOfModelBase models() {
        ListOfModelBase listSections = new ListOfModelBase();
        // adapterSections is assigned only in create(), so this relies on create() having run;
        // each item is cast to ModelSection.
        for (ModelBase section: adapterSections.getItems()) listSections.addItems(((ModelSection) section).getItems());
        return listSections;
    }

    @Override
    public void create() {
        // This is the full-screen preloader for the first page; loadDidEnd hides it along with the
        // inline progress shown for later pages.
        view.preloader.setVisibility(View.VISIBLE);

        //Setup content adapter
        adapterSections = new AdapterSections(this, getApp(), view.sectionsRV) {
            @Override
            public void loadItems() {
                getApp().getApi().getResources().getGeneral().getBundleLibrary(getPage(),
                        result -> returnItems(result.getSections()));
            }

            @Override
            public void loadWillStart() {
                if (getPage() > 1) view.progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void loadDidEnd() {
                view.refresh.setRefreshing(false);
                view.preloader.setVisibility(View.GONE);
                view.progress.setVisibility(View.GONE);
            }
        };

        //Setup refresh
        view.refresh.setOnRefreshListener(() -> adapterSections.reload());

        // Starts loading page 1 once the adapter and the refresh listener are in place.
        adapterSections.load();
    }
}
