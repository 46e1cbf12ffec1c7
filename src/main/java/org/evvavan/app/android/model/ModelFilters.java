/*
 * Holds the option lists and the current selections for a catalogue filter: category, gender, age,
 * sort, read time and status, plus a search string and a tag list. The constructor builds each
 * option list from localized strings through the app settings, then calls reset so that every
 * selection points at index 0 of its list. Every list except sorts starts with an "any" entry.
 * Callers read the lists to show choices and pass the chosen ModelFilter back through the setters,
 * so selections are held by reference, not by index.
 */
package org.evvavan.app.android.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import org.evvavan.app.android.core.App;

public class ModelFilters {

    /**
     * Kept after construction because setCategories reads a localized string again.
     */
    private App app;

    /**
     * Each option pairs a localized label with a value string, either a code or a "min-max" range
     * such as "18-34".
     */
    private List<ModelFilter> categories, genders, ages, sorts, timereads, statuses;

    private String search;
    private ArrayList<String> tags;
    /**
     * Current selections; each one references an element of the matching list until a setter
     * stores another object.
     */
    private ModelFilter category, gender, age, sort, timeread, status;

    public ModelFilters(App app) {

        this.app = app;

        categories = new ArrayList<>();
        categories.add(new ModelFilter(app.getSettings().getStringResourceByName("general_any_female"), "0"));

        genders = new ArrayList<>();
        genders.add(new ModelFilter(app.getSettings().getStringResourceByName("general_any_male"), "0"));
        genders.add(new ModelFilter(app.getSettings().getStringResourceByName("filter_gender_male"), "1"));
        genders.add(new ModelFilter(app.getSettings().getStringResourceByName("filter_gender_female"), "2"));

        ages = new ArrayList<>();
        // The "any" age option covers the whole 0-99 range instead of using a separate code.
        ages.add(new ModelFilter(app.getSettings().getStringResourceByName("general_any_male"), "0-99"));
        ages.add(new ModelFilter(app.getSettings().getStringResourceByName("filter_age_0_17"), "0-17"));
        ages.add(new ModelFilter(app.getSettings().getStringResourceByName("filter_age_18_34"), "18-34"));
        ages.add(new ModelFilter(app.getSettings().getStringResourceByName("filter_age_35_54"), "35-54"));
        ages.add(new ModelFilter(app.getSettings().getStringResourceByName("filter_age_55_99"), "55-99"));

        sorts = new ArrayList<>();
        sorts.add(new ModelFilter(app.getSettings().getStringResourceByName("filter_sort_popular"), "popular"));
        sorts.add(new ModelFilter(app.getSettings().getStringResourceByName("filter_sort_new"), "new"));
        sorts.add(new ModelFilter(app.getSettings().getStringResourceByName("filter_sort_old"), "old"));
        sorts.add(new ModelFilter(app.getSettings().getStringResourceByName("filter_sort_rand"), "rand"));

        timereads = new ArrayList<>();
        timereads.add(new ModelFilter(app.getSettings().getStringResourceByName("general_any_neuter"), "0-999999"));
        timereads.add(new ModelFilter(app.getSettings().getStringResourceByName("filter_timeread_0_900"), "0-900"));
        timereads.add(new ModelFilter(app.getSettings().getStringResourceByName("filter_timeread_900_1800"), "900-1800"));
        timereads.add(new ModelFilter(app.getSettings().getStringResourceByName("filter_timeread_1800_3600"), "1800-3600"));
        timereads.add(new ModelFilter(app.getSettings().getStringResourceByName("filter_timeread_3600_7200"), "3600-7200"));
        timereads.add(new ModelFilter(app.getSettings().getStringResourceByName("filter_timeread_7200_999999"), "7200-999999"));

        statuses = new ArrayList<>();
        // Here "any" is "-1" because "0" already stands for one of the two status options.
        statuses.add(new ModelFilter(app.getSettings().getStringResourceByName("general_any_male"), "-1"));
        statuses.add(new ModelFilter(app.getSettings().getStringResourceByName("filter_completed_0"), "0"));
        statuses.add(new ModelFilter(app.getSettings().getStringResourceByName("filter_completed_1"), "1"));

        reset();
    }

    /**
     * Clears the search text, replaces the tag list with a new empty one and selects the first
     * option of each list; for sorts that is "popular". A list obtained from getTags before this
     * call is no longer the one used afterwards.
     */
    public void reset() {

        this.search = "";

        this.tags = new ArrayList<>();

        this.category = categories.get(0);

        this.gender = genders.get(0);
        this.age = ages.get(0);
        this.sort = sorts.get(0);
        this.timeread = timereads.get(0);
        this.status = statuses.get(0);
    }

    public List<ModelFilter> getCategories() {
        return categories;
    }

    public List<ModelFilter> getGenders() {
        return genders;
    }

    public List<ModelFilter> getAges() {
        return ages;
    }

    public List<ModelFilter> getSorts() {
        return sorts;
    }

    public List<ModelFilter> getTimereads() {
        return timereads;
    }

    public List<ModelFilter> getStatuses() {
        return statuses;
    }

    /**
     * Returns the live list, so changes made through it are seen by removeTag.
     */
    public ArrayList<String> getTags() {
        return tags;
    }

    /**
     * Strips every "#" from the argument, then drops all entries equal to the result and keeps the
     * rest in order; for the tag "#sci" and tags [sci, art, sci] the list becomes [art]. Entries
     * are compared as stored. The list is emptied and refilled in place, so a reference taken from
     * getTags stays valid.
     */
    public void removeTag(String tag) {

        tag = tag.replace("#", "");

        ArrayList<String> newTags = new ArrayList<>();

        for(String t: tags) {

            if ( ! t.equals(tag) )
            {
                newTags.add(t);
            }
        }

        tags.clear(); tags.addAll(newTags);
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public ModelFilter getCategory() {
        return category;
    }

    public ModelFilter getGender() {
        return gender;
    }

    public ModelFilter getAge() {
        return age;
    }

    public ModelFilter getSort() {
        return sort;
    }

    public ModelFilter getTimeread() {
        return timeread;
    }

    public ModelFilter getStatus() {
        return status;
    }

    public void setCategory(ModelFilter category) {
        this.category = category;
    }

    public void setGender(ModelFilter gender) {
        this.gender = gender;
    }

    public void setAge(ModelFilter age) {
        this.age = age;
    }

    public void setSort(ModelFilter sort) {
        this.sort = sort;
    }

    public void setTimeread(ModelFilter timeread) {
        this.timeread = timeread;
    }

    public void setStatus(ModelFilter status) {
        this.status = status;
    }

    /**
     * Builds a new list with a fresh "any" entry ahead of the given ones; the current category
     * selection is left unchanged.
     */
    public void setCategories(List<ModelFilter> categories) {

        this.categories = new ArrayList<>();
        this.categories.add(new ModelFilter(app.getSettings().getStringResourceByName("general_any_female"), "0"));
        this.categories.addAll(categories);
    }

    /**
     * The same from the server's array of {title, value} objects.
     */
    public void setCategories(JSONArray categories) throws JSONException {

        List<ModelFilter> list = new ArrayList<>();
        // If an element is not an object, getJSONObject throws to the caller before setCategories
        // runs, so the old list stays in place.
        for (int i = 0; i < categories.length(); i++) list.add(new ModelFilter(categories.getJSONObject(i)));
        setCategories(list);
    }
}
