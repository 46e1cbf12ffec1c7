// Stand-in for the app's backend (the real one cannot be had here): see the class comment below.
package stubserver;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Stands in for the backend's logic and storage (shared/inventory/api.txt): accounts, sessions,
 * codes, posts, chapters, comments, likes, bookmarks, ratings, views, follows, blocks, messages,
 * notifications, library lists, search, NEO balance, promotion, PRO, reports. State is in memory,
 * seeded from a JSON file; every method runs under this object's lock.
 */
final class Backend {

    /**
     * ERR is the catch-all error key that handle puts in the response for unknown resources or
     * actions, for missing sign-in and for any unexpected runtime exception; FUNDS is the key that
     * debit throws when a balance is too low.
     */
    static final String ERR = "general_error_unknown", FUNDS = "payment_buy_error_insufficient_funds";
    static final String SITE = "https://library.example";
    /**
     * Indexed by a post's typeId, so 1 is book, 2 poem and 3 blog; slot 0 is empty so the id maps
     * straight to its name, and only ids 0 to 3 can index it.
     */
    static final String[] TYPES = {"", "book", "poem", "blog"};
    /**
     * One day in milliseconds, used for every day-based offset (pro_days, special_days, days_ago,
     * promo days) and, divided into the clock, as a day number for the daily shuffle seed.
     */
    static final long DAY = 86400000L;
    /**
     * CPM is the NEO price of 1000 boost impressions, so buy_boost charges CPM * impressions /
     * 1000 with integer division: 2500 impressions cost 250 NEO, 999 cost 99. POLL_MS is the
     * longest a messages_new request waits for a new message.
     */
    static final int CPM = 100, POLL_MS = 20000;
    /**
     * Both formatters use the JVM's default time zone, so the dates and times sent to clients
     * follow the server machine's zone.
     */
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy").withZone(ZoneId.systemDefault());
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm").withZone(ZoneId.systemDefault());
    // PRO plans: id, product id, label, months, bonus NEO, price USD, price RUB
    static final String[][] PLANS = {
            {"1", "evvavan_pro_monthly", "Monthly", "1", "100", "4.99", "399"},
            {"2", "evvavan_pro_yearly", "Yearly", "12", "1500", "39.99", "2990"},
            {"3", "evvavan_pro_sixmonths", "Six months", "6", "600", "24.99", "1990"}};

    /**
     * Expected failure carrying the error key that handle sends back; the super call turns off
     * suppression and the stack trace, so throwing it is cheap and handle reports it without
     * printing anything.
     */
    static final class Fail extends RuntimeException {
        final String key;
        Fail(String key) { super(key, null, false, false); this.key = key; }
    } // Fail

    /**
     * An account. acc "1" selects RUB for real amounts and PRO prices, any other value USD; neo is
     * the spendable NEO balance that debit draws on, earnNeo collects sale income from buy_post,
     * and proExpiry is epoch milliseconds with PRO active only while it is in the future. follows
     * is insertion-ordered so subscription lists keep follow order; blocks is one-way.
     */
    static final class User {
        int id, birthYear;
        String username, firstname, lastname, email = "", phoneCode = "", phone = "", password = "", gender = "0", about = "", acc = "0";
        boolean photo, banned;
        long neo, real, earnNeo, lastSeen, proExpiry;
        String proPlan = "";
        Set<Integer> follows = new LinkedHashSet<>(), blocks = new HashSet<>();
    } // User

    /**
     * A chapter of a post; ids come from one counter shared by all posts, and a chapter with free
     * false is readable only when the post's price is 0, the viewer wrote the post or bought it.
     */
    static final class Chapter { int id, words; String token, title; boolean free; }

    /**
     * A publication. status "1" is published and "0" a draft that only its author can see; prices
     * are in NEO, and the special price applies only while special is above 0 and specialUntil is
     * still ahead. ratings maps a user id to that user's single score from 1 to 10, and likes and
     * bookmarks hold user ids.
     */
    static final class Post {
        int id, userId, typeId, timeread, views;
        String token, title, text, categoryId = "1", completed = "0", status = "1", verified = "0", adult = "0", align = "1";
        long price, special, specialUntil, created, edited;
        boolean cover;
        List<String> tags = new ArrayList<>();
        List<Chapter> chapters = new ArrayList<>();
        Set<Integer> likes = new LinkedHashSet<>(), bookmarks = new LinkedHashSet<>();
        Map<Integer, Integer> ratings = new LinkedHashMap<>();
    } // Post

    /**
     * branchId is the id of the top-level comment a reply belongs to (0 for a top-level comment)
     * and replyId the comment it answers directly; chapterId 0 means the comment is on the post as
     * a whole.
     */
    static final class Comment { int id, postId, chapterId, userId, branchId, replyId; String text; long date; }

    /**
     * A direct message; seen becomes true once the recipient fetches it through the messages or
     * messages_new targets.
     */
    static final class Message { int id, from, to; String text; boolean seen; long date; }

    /**
     * A notification for userId about something actorId did; eventId indexes the names table in
     * notification(), where 1 is subscription, 2 like, 3 comment, 4 reply and 6 purchase.
     */
    static final class Note { int id, userId, eventId, actorId, postId, chapterId, commentId; long date; boolean seen; }

    /**
     * A promotion of a profile (postId 0) or of a post. A time boost has requested 0 and runs
     * until until; an impression boost has until 0 and runs until done reaches requested. date is
     * when it was bought and is the start of the time-boost progress.
     */
    static final class Boost { int userId, postId, requested, done; long until, date; }

    /**
     * One request: its form fields, plus the user and session token that handle or signIn set when
     * the request is signed in. get turns a missing field into "", so the handlers can trim and
     * compare without null checks.
     */
    static final class Req {
        final Map<String, String> f;
        User me;
        String token = "";
        Req(Map<String, String> f) { this.f = f; }
        String get(String k) { String v = f.get(k); return v == null ? "" : v; }
    } // Req

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Post> posts = new LinkedHashMap<>();
    private final Map<Integer, Comment> comments = new LinkedHashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<Note> notes = new ArrayList<>();
    private final List<Boost> boosts = new ArrayList<>();
    /**
     * sessions maps a session token to a user id; social maps "provider|token" to the account made
     * for that sign-in token, so the same token always signs in to the same account.
     */
    private final Map<String, Integer> sessions = new HashMap<>(), social = new HashMap<>();
    /**
     * codes holds the pending verification code under "purpose|address" until a registration or
     * recovery succeeds with it; lastCodes keeps the latest code per bare address, and also per
     * local phone digits, for the lastCode hook.
     */
    private final Map<String, String> codes = new HashMap<>(), lastCodes = new HashMap<>();
    /**
     * Per user: post id to the token of the last chapter opened. It is insertion-ordered, and
     * post_view removes and re-puts an entry, so the most recently read post is last.
     */
    private final Map<Integer, LinkedHashMap<Integer, String>> progress = new HashMap<>();
    /**
     * Per user, insertion-ordered post ids of viewed and bought posts; library() walks them
     * inserting at the front, so its lists come out newest first.
     */
    private final Map<Integer, LinkedHashSet<Integer>> viewed = new HashMap<>(), purchased = new HashMap<>();
    /**
     * removedDialogs holds "me:other" for a dialog a user hid, until a new message between the two
     * clears it; hidden holds "user:post" for posts a user dropped from feeds, which published()
     * then skips for that user only.
     */
    private final Set<String> removedDialogs = new HashSet<>(), hidden = new HashSet<>();
    /**
     * These lists are only appended to (and some printed to stdout); nothing in the request
     * handlers reads them back.
     */
    private final List<String> reports = new ArrayList<>(), suggestions = new ArrayList<>(), profileViews = new ArrayList<>(), payments = new ArrayList<>();
    private final Map<String, Object> categories;
    private final List<Object> promoMethods;
    private final String defaultAcc;
    private final Random random = new Random();
    /**
     * Id counters; load raises nextUser and nextPost past the highest seeded ids, so ids handed
     * out later never collide with seeded ones.
     */
    private int nextUser = 1, nextPost = 1, nextChapter = 1, nextComment = 1, nextMessage = 1, nextNote = 1;
    /**
     * Set by shutdown so that waiting messages_new polls stop at once and no new wait begins.
     */
    private boolean stopped;

    // -------------------------------------------------------------------- seed

    /** Where image URLs point: the server's own /cdn/ path once it has bound its port (Server.start). */
    String cdn = "/cdn";

    @SuppressWarnings("unchecked")
    Backend(String seedText) {
        // The seed must be a JSON object; settings, categories and promo_methods that are missing
        // or of the wrong type become empty through map and list.
        Map<String, Object> seed = (Map<String, Object>) Json.parse(seedText);
        long now = now();
        // The account region for seeded users without their own acc and for new users whose
        // language is not in the list in acc(); "0" when the seed has none.
        defaultAcc = str(map(seed.get("settings")).get("acc"), "0");
        categories = map(seed.get("categories"));
        promoMethods = list(seed.get("promo_methods"));
        // Loading under the object's lock makes the seeded state visible to the request threads,
        // which read it under the same lock.
        synchronized (this) { load(seed, now); }
    } // Backend

    /**
     * The order matters: users come first, posts next since they name their authors, then the
     * lists that refer to both. Comments take ids from 1 in seed order, so reply_to must name an
     * earlier comment; an unknown one makes a top-level comment.
     */
    private void load(Map<String, Object> seed, long now) {
        for (Object o : list(seed.get("users"))) {
            Map<String, Object> m = map(o);
            User u = new User();
            // A seeded id is used as is, otherwise the next counter value; with ids 5 and then
            // none, the second user gets 6.
            u.id = num(m.get("id"), nextUser);
            nextUser = Math.max(nextUser, u.id + 1);
            u.username = str(m.get("username"), "user" + u.id);
            u.firstname = str(m.get("firstname"), "");
            u.lastname = str(m.get("lastname"), "");
            u.email = str(m.get("email"), "").toLowerCase();
            u.phoneCode = str(m.get("phone_code"), "");
            u.phone = str(m.get("phone"), "");
            u.password = str(m.get("password"), "");
            u.gender = str(m.get("gender"), "0");
            u.birthYear = num(m.get("birth_year"), 0);
            u.about = str(m.get("about"), "");
            u.acc = str(m.get("acc"), defaultAcc);
            u.neo = num(m.get("neo"), 0);
            u.real = num(m.get("real"), 0);
            u.photo = Boolean.TRUE.equals(m.get("photo"));
            String plan = str(m.get("pro_plan"), "");
            // A seeded PRO plan runs pro_days (30 by default) days from load time.
            if (!plan.isEmpty()) { u.proPlan = plan; u.proExpiry = now + num(m.get("pro_days"), 30) * DAY; }
            users.put(u.id, u);
            // A boosted seeded user gets a year-long time boost of the profile (post 0).
            if (Boolean.TRUE.equals(m.get("boosted"))) boost(u.id, 0, 0, now + 365 * DAY);
        }
        for (Object o : list(seed.get("posts"))) {
            Map<String, Object> m = map(o);
            Post p = new Post();
            p.id = num(m.get("id"), nextPost);
            nextPost = Math.max(nextPost, p.id + 1);
            // Without a seeded token the post gets 10 random hex characters.
            p.token = str(m.get("token"), token(10));
            p.userId = num(m.get("user_id"), 1);
            p.typeId = num(m.get("type_id"), 1);
            p.title = str(m.get("title"), "");
            p.text = str(m.get("text"), "");
            p.categoryId = str(m.get("category_id"), "1");
            // Tags are kept in upper case, and the tag filters upper-case their input too, so tag
            // matching ignores case.
            for (Object t : list(m.get("tags"))) p.tags.add(t.toString().toUpperCase());
            p.completed = str(m.get("completed"), "0");
            p.status = str(m.get("status"), "1");
            p.verified = str(m.get("verified"), "0");
            p.adult = str(m.get("adult"), "0");
            // Poems (type 2) default to align "0", every other type to "1".
            p.align = str(m.get("align"), p.typeId == 2 ? "0" : "1");
            p.timeread = num(m.get("timeread"), 300);
            p.views = num(m.get("views"), 0);
            p.price = num(m.get("price"), 0);
            p.special = num(m.get("price_special"), 0);
            // specialUntil is set for every seeded post, 7 days ahead by default, but it only
            // matters when price_special is above 0.
            p.specialUntil = now + num(m.get("special_days"), 7) * DAY;
            // Books always have a cover; poems and blogs only when the seed sets image true.
            p.cover = p.typeId == 1 || Boolean.TRUE.equals(m.get("image"));
            // The creation time is days_ago days (1 by default) before load, and it drives "new"
            // and "old" sorting.
            p.created = now - num(m.get("days_ago"), 1) * DAY;
            p.edited = p.created;
            for (Object c : list(m.get("chapters"))) {
                Map<String, Object> cm = map(c);
                Chapter ch = new Chapter();
                ch.id = nextChapter++;
                // Chapter tokens are the post token plus the 1-based position: post "abc" gets
                // "abc-c1", "abc-c2" and so on.
                ch.token = p.token + "-c" + (p.chapters.size() + 1);
                ch.title = str(cm.get("title"), "Chapter " + (p.chapters.size() + 1));
                ch.words = num(cm.get("words"), 1000);
                // A chapter is free unless the seed sets free to false explicitly; a missing flag
                // counts as free.
                ch.free = !Boolean.FALSE.equals(cm.get("free"));
                p.chapters.add(ch);
            }
            posts.put(p.id, p);
            if (Boolean.TRUE.equals(m.get("boosted"))) boost(p.userId, p.id, 0, now + 365 * DAY);
        }
        // Each of these seed entries is a list: follows, blocks, likes, bookmarks, views and
        // purchases hold [user, target], ratings [user, post, value] and progress [user, post,
        // chapter]. follow() and like() are used so the seeded relations also create their
        // notifications.
        for (Object o : list(seed.get("follows"))) follow(user(pair(o, 0)), user(pair(o, 1)), true);
        for (Object o : list(seed.get("blocks"))) user(pair(o, 0)).blocks.add(pair(o, 1));
        for (Object o : list(seed.get("likes"))) like(user(pair(o, 0)), posts.get(pair(o, 1)), true);
        for (Object o : list(seed.get("bookmarks"))) posts.get(pair(o, 1)).bookmarks.add(pair(o, 0));
        for (Object o : list(seed.get("ratings"))) posts.get(pair(o, 1)).ratings.put(pair(o, 0), pair(o, 2));
        for (Object o : list(seed.get("views"))) viewed(pair(o, 0)).add(pair(o, 1));
        for (Object o : list(seed.get("purchases"))) purchased(pair(o, 0)).add(pair(o, 1));
        for (Object o : list(seed.get("progress"))) {
            Post p = posts.get(pair(o, 1));
            // The progress entry's third element is a 1-based chapter position, stored as that
            // chapter's token.
            progress(pair(o, 0)).put(p.id, p.chapters.get(pair(o, 2) - 1).token);
        }
        for (Object o : list(seed.get("comments"))) {
            Map<String, Object> m = map(o);
            Post p = posts.get(num(m.get("post_id"), 0));
            int ch = num(m.get("chapter"), 0);
            // chapter is 1-based and 0 means the whole post; addComment also creates the comment
            // and reply notifications.
            addComment(user(num(m.get("user_id"), 0)), p, ch > 0 ? p.chapters.get(ch - 1) : null,
                    comments.get(num(m.get("reply_to"), 0)), str(m.get("text"), ""));
        }
        for (Object o : list(seed.get("messages"))) {
            Map<String, Object> m = map(o);
            Message msg = addMessage(user(num(m.get("from"), 0)), user(num(m.get("to"), 0)), str(m.get("text"), ""));
            // addMessage creates messages unseen, so the seeded seen flag is applied afterwards.
            msg.seen = Boolean.TRUE.equals(m.get("seen"));
        }
        for (Object o : list(seed.get("notifications"))) {
            Map<String, Object> m = map(o);
            Post p = posts.get(num(m.get("post_id"), 0));
            int ch = num(m.get("chapter"), 0);
            // post_id and chapter are turned into stored ids; note() drops entries whose user is
            // the actor or is not a known user.
            note(num(m.get("user_id"), 0), num(m.get("event_id"), 1), num(m.get("actor_id"), 0),
                    p == null ? 0 : p.id, ch > 0 ? p.chapters.get(ch - 1).id : 0, 0);
        }
    } // load

    // -------------------------------------------------------------------- test hooks

    synchronized String lastCode(String address) { return lastCodes.get(address.contains("@") ? address.trim().toLowerCase() : digits(address)); }

    /**
     * Test hook: the id of the user with this e-mail, otherwise of the account a social token
     * created (matched by the "|token" suffix of the social key), otherwise null. Only the e-mail
     * comparison trims the argument.
     */
    synchronized String userId(String emailOrToken) {
        for (User u : users.values()) if (!u.email.isEmpty() && u.email.equalsIgnoreCase(emailOrToken.trim())) return String.valueOf(u.id);
        for (Map.Entry<String, Integer> e : social.entrySet()) if (e.getKey().endsWith("|" + emailOrToken)) return String.valueOf(e.getValue());
        return null;
    } // userId

    /**
     * notifyAll wakes every messages_new poll waiting on this object; since stopped is now true
     * they stop waiting and return what they have.
     */
    synchronized void shutdown() { stopped = true; notifyAll(); }

    // -------------------------------------------------------------------- request

    synchronized Map<String, Object> handle(Map<String, String> fields) {
        Req q = new Req(fields);
        // A session counts only when the utoken is known and the uid field names the same user;
        // otherwise the request is anonymous and every action that calls me() fails with ERR. A
        // signed-in request also refreshes the user's lastSeen.
        Integer sid = sessions.get(q.get("utoken"));
        if (sid != null && String.valueOf(sid).equals(q.get("uid"))) {
            q.me = users.get(sid);
            q.token = q.get("utoken");
            q.me.lastSeen = now();
        }
        // Every response starts with request_id, status 1 and an empty error, and handlers add
        // their own keys to it.
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("request_id", q.get("request_id"));
        r.put("status", 1);
        r.put("error", "");
        try {
            String a = q.get("action");
            // Handlers may sign a user in or out by changing q.me and q.token, which the login
            // block added below picks up.
            switch (q.get("resource")) {
                case "authorization": authorization(q, a); break;
                case "general": general(q, a, r); break;
                case "social": social(q, a, r); break;
                case "editor": editor(q, a, r); break;
                case "payment": payment(q, a, r); break;
                default: throw new Fail(ERR);
            }
        } catch (Fail e) {
            r.put("status", 0);
            r.put("error", e.key);
        } catch (RuntimeException e) {
            e.printStackTrace();
            r.put("status", 0);
            r.put("error", ERR);
        }
        // Built after the action, so a login or logout in this same request is already reflected.
        r.put("login", login(q));
        return r;
    } // handle

    /**
     * The signed-in user, or a Fail with ERR for an anonymous request.
     */
    private User me(Req q) { if (q.me == null) throw new Fail(ERR); return q.me; }

    // -------------------------------------------------------------------- authorization

    private void authorization(Req q, String a) {
        // The phone key is the country code's digits followed by the number's digits: phone_code
        // "+7" and phone "900 12-34" give "79001234".
        String email = q.get("email").trim().toLowerCase(), phone = digits(q.get("phone_code")) + digits(q.get("phone"));
        // Any action whose name contains "_phone" uses the phone address and errors; all others,
        // logout and social sign-ins included, use the e-mail ones, and known is not used by those
        // last two.
        boolean byPhone = a.contains("_phone");
        String address = byPhone ? phone : email, errAddress = byPhone ? "authorization_error_phone" : "authorization_error_email";
        User known = byPhone ? byPhone(phone) : byEmail(email);
        switch (a) {
            case "login_by_email":
            case "login_by_phone":
                if (known == null) throw new Fail(errAddress);
                // A stored empty password never matches, so an account made through social sign-in
                // cannot log in with a password until recovery sets one.
                if (known.password.isEmpty() || !known.password.equals(q.get("password"))) throw new Fail("authorization_error_password");
                signIn(q, known);
                return;
            case "register_by_email_send_code":
            case "register_by_phone_send_code":
                // Registration needs an unused address: a phone number needs at least 5 local
                // digits, and an e-mail must have one "@" and end in a dot plus at least two
                // lower-case letters (it was lower-cased above).
                if (known != null || (byPhone ? digits(q.get("phone")).length() < 5 : !email.matches("^[^@\\s]+@[^@\\s]+\\.[a-z]{2,}$"))) throw new Fail(errAddress);
                // Passing the local digits also stores the code under the number without its
                // country code, for lastCode.
                sendCode("register", address, byPhone ? digits(q.get("phone")) : null);
                return;
            case "register_by_email":
            case "register_by_phone": {
                // The address is checked again because another registration may have taken it
                // after the code was sent.
                if (known != null || address.isEmpty()) throw new Fail(errAddress);
                // The submitted code must equal the one stored for "register|address"; a wrong
                // code leaves the stored one in place, so the user can try again.
                checkCode("register", address, q.get("code"), byPhone);
                String first = q.get("firstname").trim(), last = q.get("lastname").trim();
                if (first.length() < 2) throw new Fail("authorization_error_firstname");
                if (last.length() < 2) throw new Fail("authorization_error_lastname");
                checkPassword(q.get("password"));
                // The username is based on first and last name for phone registrations and on the
                // e-mail's local part otherwise; newUser cleans it up and makes it unique.
                User u = newUser(q, first, last, byPhone ? first + last : email.split("@")[0]);
                if (byPhone) { u.phoneCode = digits(q.get("phone_code")); u.phone = digits(q.get("phone")); } else u.email = email;
                u.password = q.get("password");
                // The code is used up only after the account exists, so a registration that failed
                // a later check can be retried with the same code.
                codes.remove("register|" + address);
                signIn(q, u);
                return;
            }
            case "recovery_by_email_send_code":
            case "recovery_by_phone_send_code":
                if (known == null) throw new Fail(errAddress);
                sendCode("recovery", address, byPhone ? digits(q.get("phone")) : null);
                return;
            case "recovery_by_email":
            case "recovery_by_phone":
                if (known == null) throw new Fail(errAddress);
                checkCode("recovery", address, q.get("code"), byPhone);
                checkPassword(q.get("password"));
                known.password = q.get("password");
                codes.remove("recovery|" + address);
                signIn(q, known);
                return;
            case "logout":
                // Only this request's session token is removed; clearing q.me makes the login
                // block report a signed-out user with an empty utoken.
                sessions.remove(q.token);
                q.me = null;
                return;
            case "login_with_ok":
                // "login_with_ok" has no "_app" suffix; every other provider arrives as
                // login_with_<letters>_app, so "login_with_abc_app" gives provider "abc", and
                // anything else is ERR.
                socialLogin(q, "ok");
                return;
            default:
                Matcher m = Pattern.compile("login_with_([a-z]+)_app").matcher(a);
                if (!m.matches()) throw new Fail(ERR);
                socialLogin(q, m.group(1));
        }
    } // authorization

    /**
     * The request's code is the provider's sign-in token; a known token signs in to its account,
     * an unknown one creates an account first.
     */
    private void socialLogin(Req q, String provider) {
        String code = q.get("code").trim();
        if (code.isEmpty()) throw new Fail(ERR);
        Integer id = social.get(provider + "|" + code);
        User u = id == null ? null : users.get(id);
        if (u == null) {
            // A new token is a new account, named after the account part of the token.
            String account = code.contains(":") ? code.substring(code.indexOf(':') + 1) : code;
            // The e-mail comes from the account part when it has "@", otherwise from the
            // user_email field.
            String mail = account.contains("@") ? account.toLowerCase() : q.get("user_email").trim().toLowerCase();
            String local = account.split("@")[0];
            // The first name is the account's local part cut to 24 characters, the last name the
            // provider with its first letter capitalized ("ok" gives "Ok"), and the local part is
            // also the username base.
            u = newUser(q, local.length() > 24 ? local.substring(0, 24) : local, provider.substring(0, 1).toUpperCase() + provider.substring(1), local);
            // The e-mail is attached only when it looks like an address and no other user has it,
            // which keeps byEmail lookups to one account per address.
            if (mail.contains("@") && byEmail(mail) == null) u.email = mail;
            social.put(provider + "|" + code, u.id);
        }
        signIn(q, u);
    } // socialLogin

    /**
     * Makes and stores an account with the next id. The username base is lower-cased with
     * everything but a-z, 0-9 and "_" removed, "user" when nothing is left, and the id appended
     * when the base is taken: "anna" taken, id 7, gives "anna7".
     */
    private User newUser(Req q, String first, String last, String nameBase) {
        User u = new User();
        u.id = nextUser++;
        u.firstname = first;
        u.lastname = last;
        String base = nameBase.toLowerCase().replaceAll("[^a-z0-9_]", "");
        if (base.isEmpty()) base = "user";
        u.username = byUsername(base) == null ? base : base + u.id;
        // New accounts take their region from the request's language field.
        u.acc = acc(q);
        users.put(u.id, u);
        return u;
    } // newUser

    /**
     * Each sign-in creates a fresh 32-hex-character session; sessions from earlier sign-ins stay
     * valid until their own logout.
     */
    private void signIn(Req q, User u) {
        q.me = u;
        q.token = token(32);
        sessions.put(q.token, u.id);
        u.lastSeen = now();
    } // signIn

    private void sendCode(String purpose, String address, String localPhone) {
        // A four-digit code from 1000 to 9999; sending again replaces the pending code for that
        // purpose and address.
        String code = String.valueOf(1000 + random.nextInt(9000));
        codes.put(purpose + "|" + address, code);
        lastCodes.put(address, code);
        if (localPhone != null) lastCodes.put(localPhone, code);
        // The code is printed to stdout, with "+" before a phone number.
        System.out.println("[stubserver] " + purpose + " code for " + (localPhone != null ? "+" : "") + address + ": " + code);
    } // sendCode

    /**
     * The submitted code is trimmed before comparing; with no pending code the lookup gives null,
     * which nothing equals, so the check fails.
     */
    private void checkCode(String purpose, String address, String code, boolean phone) {
        if (!code.trim().equals(codes.get(purpose + "|" + address)))
            throw new Fail(phone ? "authorization_error_code_phone" : "authorization_error_code_email");
    } // checkCode

    /**
     * Passwords must be 6 to 24 characters long, both ends included.
     */
    private void checkPassword(String p) { if (p.length() < 6 || p.length() > 24) throw new Fail("authorization_error_password"); }

    /**
     * acc "1" for a request whose language field is one of these codes, otherwise the seed's
     * default.
     */
    private String acc(Req q) { return Arrays.asList("ru", "uk", "be", "kk", "hy", "az", "ky", "tg", "uz").contains(q.get("language")) ? "1" : defaultAcc; }

    // -------------------------------------------------------------------- login block

    private Map<String, Object> login(Req q) {
        // The login block of every response; an anonymous request still gets prices in the
        // currency chosen from its language.
        User u = q.me;
        String acc = u == null ? acc(q) : u.acc;
        long now = now();
        boolean pro = u != null && u.proExpiry > now;
        String[] plan = u == null ? null : plan(u.proPlan);
        Map<String, Object> price = new LinkedHashMap<>(), bonus = new LinkedHashMap<>();
        for (String[] p : PLANS) {
            // The price and bonus maps are keyed by the product id without its "evvavan_pro_"
            // prefix: "monthly", "yearly" and "sixmonths".
            String key = p[1].substring("evvavan_pro_".length());
            // Region "1" gets RUB prices and every other region USD, so the monthly plan shows as
            // "399 ₽" or "$4.99".
            price.put(key, acc.equals("1") ? amount(true, p[6], "RUB", p[6] + " ₽", "") : amount(true, p[5], "USD", "$" + p[5], ""));
            bonus.put(key, p[4]);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", u == null ? "0" : s(u.id));
        m.put("utoken", u == null ? "" : q.token);
        m.put("has", u == null ? "0" : "1");
        m.put("banned", flag(u != null && u.banned));
        // verified is "1" for any signed-in user and "0" otherwise.
        m.put("verified", flag(u != null));
        m.put("acc", acc);
        m.put("grm", "0");
        m.put("boost", u == null ? new ArrayList<>() : loginBoost(u));
        m.put("counters", counters(u));
        m.put("user", o("id", u == null ? "0" : s(u.id), "username", u == null ? "" : u.username, "firstname", u == null ? "" : u.firstname,
                "lastname", u == null ? "" : u.lastname, "status", u == null ? "0" : "1", "photo", u == null ? "" : photo(u, "m"),
                "balance", o("neo", neo(u == null ? 0 : u.neo), "real", real(u == null ? 0 : u.real, acc))));
        // Plan fields are filled only while PRO is active and proPlan is one of the PLANS product
        // ids. days rounds up: 1.5 days left gives (1.5 days + 1 day - 1 ms) / 1 day = 2.
        m.put("pro", o("has", flag(pro), "renew", flag(pro),
                "plan", o("id", pro && plan != null ? plan[0] : "", "label", pro && plan != null ? plan[2] : "", "product_id", pro && plan != null ? plan[1] : ""),
                "expiry", o("date", pro ? date(u.proExpiry) : "", "days", pro ? s((u.proExpiry - now + DAY - 1) / DAY) : "0"),
                "price", price, "bonus", bonus));
        // earn status turns "1" once the user has any sale income; its real balance is always 0.
        m.put("earn", o("status", flag(u != null && u.earnNeo > 0), "balance", o("neo", neo(u == null ? 0 : u.earnNeo), "real", real(0, acc))));
        m.put("affiliate", o("status", "0"));
        return m;
    } // login

    /**
     * Empty list when the user never had a boost, expired ones included; otherwise the CPM, the
     * profile item (the last profile boost in the list wins, else an empty item) and one item per
     * boost whose post still exists.
     */
    private Object loginBoost(User u) {
        List<Object> items = new ArrayList<>();
        Object profile = boostItem(null, "");
        boolean any = false;
        for (Boost b : boosts) {
            if (b.userId != u.id) continue;
            any = true;
            if (b.postId == 0) profile = boostItem(b, "");
            else if (posts.containsKey(b.postId)) items.add(boostItem(b, posts.get(b.postId).token));
        }
        if (!any) return new ArrayList<>();
        return o("cpm", CPM, "profile", profile, "posts", items);
    } // loginBoost

    private Map<String, Object> boostItem(Boost b, String token) {
        long now = now();
        // An impression boost reports done * 100 / requested, capped at 100 (30 of 200 gives 15);
        // a time boost reports the share of its period that has passed, 3 days of 10 giving 30,
        // and Math.max(1, ...) keeps a zero-length period from dividing by zero.
        String progress = b == null ? "0" : b.requested > 0 ? s(Math.min(100, b.done * 100L / b.requested))
                : s(Math.min(100, Math.max(0, (now - b.date) * 100 / Math.max(1, b.until - b.date))));
        return o("post_token", token, "ongoing", flag(b != null && ongoing(b)), "progress", progress, "date", b == null ? "" : date(b.date),
                "impressions", o("requested", b == null ? "0" : s(b.requested), "done", b == null ? "0" : s(b.done)));
    } // boostItem

    /**
     * Counts of unseen notifications and unseen messages sent to u, both "0" for an anonymous
     * request.
     */
    private Map<String, Object> counters(User u) {
        return o("notifications", s(u == null ? 0 : notes.stream().filter(n -> n.userId == u.id && !n.seen).count()),
                "messages", s(u == null ? 0 : messages.stream().filter(m -> m.to == u.id && !m.seen).count()));
    } // counters

    // -------------------------------------------------------------------- general

    private void general(Req q, String a, Map<String, Object> r) {
        // get_meta returns only the base response and the login block.
        switch (a) {
            case "get_meta":
                return;
            case "get_status": {
                User me = me(q);
                Map<String, Object> c = counters(me);
                // request_id is echoed inside the status map only when it is all digits, else "0".
                String rid = q.get("request_id").matches("\\d+") ? q.get("request_id") : "0";
                // The numeric status is replaced by a map of counters, balance and the last visit
                // of the user named by user_id or username, which may be someone other than the
                // caller.
                r.put("status", o("notifications", c.get("notifications"), "messages", c.get("messages"), "balance", o("neo", neo(me.neo), "real", real(me.real, me.acc)),
                        "user_last_visit_ago_seconds", lastVisit(findUser(q)), "request_id", rid));
                return;
            }
            case "get_live_data": {
                User u = findUser(q);
                // "-1" when no user matches, "" when the user matches but has never made a
                // signed-in request.
                r.put("live_data", o("user_last_visit_ago_seconds", u == null ? "-1" : lastVisit(u)));
                return;
            }
            case "suggest_content_book": {
                String text = q.get("text").trim();
                if (text.isEmpty()) throw new Fail(ERR);
                // Stored as "<user id or 0>: text" and printed to stdout.
                suggestions.add((q.me == null ? "0" : s(q.me.id)) + ": " + text);
                System.out.println("[stubserver] book suggestion: " + text);
                return;
            }
            case "remove_post_from_feed":
                // post(q) must name a visible post; from now on published() leaves it out of this
                // user's lists.
                hidden.add(me(q).id + ":" + post(q).id);
                return;
            case "get_bundle":
                bundle(q, r);
                return;
            default:
                throw new Fail(ERR);
        }
    } // general

    /**
     * Whole seconds since the user's last signed-in request, or "" for no user or one never seen.
     */
    private String lastVisit(User u) { return u == null || u.lastSeen == 0 ? "" : s((now() - u.lastSeen) / 1000); }

    /**
     * Every target's output goes under the bundle's name in the response; page numbers below 1 are
     * treated as 1.
     */
    private void bundle(Req q, Map<String, Object> r) {
        String b = q.get("bundle"), t = q.get("target");
        int page = Math.max(1, num(q.get("page"), 1));
        User v = q.me;
        Map<String, Object> out = new LinkedHashMap<>();
        switch (b) {
            case "bundle_post":
                // bundle_post serves comments, replies, or by default the post itself.
                if (t.equals("comments")) out.put("feed", comments(q, page));
                else if (t.equals("comment_replies")) out.put("feed", replies(q));
                else {
                    Post p = findPost(q);
                    // A missing or invisible post gives {available: "0"} rather than a failure.
                    boolean ok = p != null && visible(p, v);
                    out.put("post", ok ? post(p, v) : o("available", "0"));
                    // The bottom section holds up to 10 of the author's other published posts of
                    // the same type by popularity, under a key such as "more.post.books".
                    if (ok) out.put("bottom_section", section("more.post." + TYPES[p.typeId] + "s", "More from " + name(users.get(p.userId)), 1,
                            posts(top(published(x -> x.userId == p.userId && x.typeId == p.typeId && x.id != p.id, v), "popular", v, 10), v)));
                }
                break;
            case "bundle_user":
                // An unknown user with the default target gives the placeholder with available
                // "0".
                if (t.equals("feed")) out.put("feed", userFeed(q, page));
                else if (t.equals("subscribers") || t.equals("subscriptions")) out.put("feed", followList(q, t.equals("subscribers"), page));
                else out.put("user", user(findUser(q), v));
                break;
            case "bundle_general":
                if (t.equals("user_subscribers") || t.equals("user_subscriptions")) out.put("feed", followList(q, t.equals("user_subscribers"), page));
                else if (t.equals("post_comments")) out.put("feed", comments(q, page));
                else if (t.equals("post_comment_replies")) out.put("feed", replies(q));
                else throw new Fail(ERR);
                break;
            case "bundle_home":
                // The home feed is the followed authors' published posts, newest first, 10 per
                // page.
                if (t.equals("feed")) out.put("feed", posts(page(subscriptionFeed(v), page, 10), v));
                else home(v, out);
                break;
            case "bundle_feed": {
                List<Post> l;
                if (t.equals("subscription")) l = subscriptionFeed(v);
                else {
                    // The tag is upper-cased and "_" turned into spaces on both sides, so
                    // "science_fiction" matches the tag "SCIENCE FICTION"; an empty tag lists
                    // every published post, newest first.
                    String tag = q.get("tag").trim().toUpperCase().replace('_', ' ');
                    l = sort(published(p -> tag.isEmpty() || p.tags.stream().anyMatch(x -> x.replace('_', ' ').equals(tag)), v), "new", v);
                }
                out.put("feed", posts(page(l, page, 10), v));
                break;
            }
            case "bundle_books":
            case "bundle_poems":
            case "bundle_blogs": {
                // bundle_books maps to type 1, bundle_poems to 2 and bundle_blogs to 3.
                int type = b.equals("bundle_books") ? 1 : b.equals("bundle_poems") ? 2 : 3;
                // The feed target runs the filtered search and pages it by 10.
                if (t.equals("feed")) { out.put("feed", posts(page(search(q, type), page, 10), v)); break; }
                String key = type == 3 ? "promo.blogs.discussing" : "promo." + TYPES[type] + "s.recommendations";
                // The viewer's own posts are left out of recommendations.
                List<Post> l = published(p -> p.typeId == type && (v == null || p.userId != v.id), v);
                // Comparator.comparing on the negated boosted flag puts boosted posts first (false
                // sorts first); then blogs go by comment count and books and poems by average
                // rating, both highest first.
                l.sort(Comparator.comparing((Post p) -> !boosted(p.userId, p.id)).thenComparing(
                        type == 3 ? Comparator.comparingLong((Post p) -> -commentCount(p)) : Comparator.comparingDouble((Post p) -> -rating(p))));
                // The up to 10 recommended posts count as served impressions, and the same section
                // map is sent both under promo and as top_section.
                Map<String, Object> sec = section(key, type == 3 ? "Discussed now" : "Recommended for you", 1, posts(promoServed(l.subList(0, Math.min(10, l.size()))), v));
                List<Object> cats = new ArrayList<>();
                // Categories are looked up in the seed by the type id as a string.
                for (Object c : list(categories.get(s(type)))) {
                    Map<String, Object> cm = map(c);
                    cats.add(o("id", str(cm.get("id"), ""), "title", str(cm.get("title"), ""), "value", str(cm.get("id"), "")));
                }
                out.put("categories", cats);
                out.put("promo", o(key, sec));
                out.put("top_section", sec);
                break;
            }
            case "bundle_users": {
                if (t.equals("feed")) { out.put("feed", usersJson(page(searchUsers(q), page, 20), v)); break; }
                // Recommended authors leave out the viewer and anyone the viewer already follows;
                // an anonymous request sees every user.
                List<User> l = users.values().stream().filter(u -> v == null || (u.id != v.id && !v.follows.contains(u.id))).collect(Collectors.toList());
                // Profiles with an ongoing boost come first, then the authors with the most
                // subscribers.
                l.sort(Comparator.comparing((User u) -> !boosted(u.id, 0)).thenComparingInt(u -> -subscribers(u)));
                Map<String, Object> sec = section("promo.users.recommendations", "Authors to follow", 19, usersJson(l.subList(0, Math.min(10, l.size())), v));
                out.put("promo", o("promo.users.recommendations", sec));
                out.put("top_section", sec);
                break;
            }
            case "bundle_library":
                if (t.isEmpty() || t.equals("overview")) {
                    List<Object> overview = new ArrayList<>(), sections = new ArrayList<>();
                    // Six fixed library sections, each with its first 10 posts; the same item
                    // lists appear in overview and in sections.
                    String[] titles = {"Continue reading", "Saved books", "Saved poems", "Saved blogs", "Viewed books", "Purchased books"};
                    String[] names = {"books_continue", "books_saved", "poems_saved", "blogs_saved", "books_views", "books_purchases"};
                    for (int i = 0; i < names.length; i++) {
                        List<Object> items = posts(page(library(v, names[i]), 1, 10), v);
                        overview.add(o("title", names[i], "items", items));
                        sections.add(section(names[i], titles[i], 1, items));
                    }
                    out.put("overview", overview);
                    out.put("sections", sections);
                } else out.put("feed", posts(page(library(v, t), page, 10), v));
                break;
            case "bundle_messages":
            case "bundle_direct":
                messages(q, t, page, out);
                break;
            case "bundle_notifications":
                // filter_event_id 0 or missing lists every event type.
                out.put("feed", notifications(me(q), num(q.get("filter_event_id"), 0), page));
                break;
            default:
                throw new Fail(ERR);
        }
        r.put(b, out);
    } // bundle

    private void home(User v, Map<String, Object> out) {
        // The insertion order of st is the order of the sections list sent at the end.
        Map<String, Object> st = new LinkedHashMap<>();
        List<Post> books = published(p -> p.typeId == 1, v);
        st.put("featured.home.books", section("featured.home.books", "Featured", 1,
                posts(top(published(p -> p.typeId == 1 && p.verified.equals("1"), v), "rating", v, 10), v)));
        st.put("promo.home.books", section("promo.home.books", "Promoted books", 1,
                posts(promoServed(top(published(p -> p.typeId == 1 && boosted(p.userId, p.id), v), "new", v, 10)), v)));
        // Every user with an ongoing profile boost is listed, with no limit on their number.
        List<User> promoUsers = users.values().stream().filter(u -> boosted(u.id, 0)).collect(Collectors.toList());
        st.put("promo.home.users", section("promo.home.users", "Promoted authors", 19, usersJson(promoUsers, v)));
        st.put("popular.home.books", section("popular.home.books", "Popular", 1, posts(top(books, "popular", v, 10), v)));
        st.put("new.home.books", section("new.home.books", "New", 1, posts(top(books, "new", v, 10), v)));
        st.put("promo.home.poems", section("promo.home.poems", "Promoted poems", 1,
                posts(promoServed(top(published(p -> p.typeId == 2 && boosted(p.userId, p.id), v), "new", v, 10)), v)));
        List<User> popular = new ArrayList<>(users.values());
        // Popular authors are all users by subscriber count, cut to 10 below.
        popular.sort(Comparator.comparingInt(u -> -subscribers(u)));
        st.put("popular.home.users", section("popular.home.users", "Popular authors", 19, usersJson(popular.subList(0, Math.min(10, popular.size())), v)));
        List<Post> blogs = published(p -> p.typeId == 3, v);
        // Blogs with the most comments (replies included) come first, newer ones first among
        // equals.
        blogs.sort(Comparator.comparingLong((Post p) -> -commentCount(p)).thenComparingLong(p -> -p.created));
        st.put("discussing.home.blogs", section("discussing.home.blogs", "Discussed", 1, posts(blogs.subList(0, Math.min(10, blogs.size())), v)));
        out.put("counters", counters(v));
        out.put("static", st);
        // update and preferences are always "0".
        out.put("update", "0");
        out.put("preferences", "0");
        out.put("sections", new ArrayList<>(st.values()));
    } // home

    private List<Post> subscriptionFeed(User v) {
        // Posts of followed authors, newest first; empty for an anonymous viewer.
        return v == null ? new ArrayList<>() : sort(published(p -> v.follows.contains(p.userId), v), "new", v);
    } // subscriptionFeed

    private List<Object> userFeed(Req q, int page) {
        User u = findUser(q), v = q.me;
        if (u == null) return new ArrayList<>();
        int type = num(q.get("filter_type_id"), 0);
        List<Post> l;
        // filter_type_id -1 lists drafts, and only when viewers look at their own profile; others
        // get an empty list. 0 lists every published type.
        if (type == -1) l = v != null && v.id == u.id ? filter(p -> p.userId == u.id && p.status.equals("0")) : new ArrayList<>();
        else l = published(p -> p.userId == u.id && (type == 0 || p.typeId == type), v);
        return posts(page(sort(l, "new", v), page, 10), v);
    } // userFeed

    private List<Post> search(Req q, int type) {
        User v = q.me;
        String text = q.get("filter_search").trim().toLowerCase(), cat = q.get("filter_category_id"), done = q.get("filter_completed");
        List<String> tags = new ArrayList<>();
        // filter_tags is comma-separated; each tag is normalized like the tag feed, and a post
        // must carry all of them.
        for (String t : q.get("filter_tags").split(",")) if (!t.trim().isEmpty()) tags.add(t.trim().toUpperCase().replace('_', ' '));
        // filter_timeread is "min-max" in seconds, both ends included; any other form turns the
        // time filter off.
        long[] time = range(q.get("filter_timeread"));
        // The text matches, ignoring case, any substring of the title, the tag-free text, the tags
        // and the author's name; category "0" or empty and completed "-1" or empty match
        // everything.
        List<Post> l = published(p -> p.typeId == type
                && (text.isEmpty() || (p.title + " " + strip(p.text) + " " + String.join(" ", p.tags) + " " + name(users.get(p.userId))).toLowerCase().contains(text))
                && (cat.isEmpty() || cat.equals("0") || cat.equals(p.categoryId))
                && (done.isEmpty() || done.equals("-1") || done.equals(p.completed))
                && (time == null || (p.timeread >= time[0] && p.timeread <= time[1]))
                && p.tags.stream().map(x -> x.replace('_', ' ')).collect(Collectors.toList()).containsAll(tags), v);
        // filter_sort picks the order; an empty or unknown value sorts by popularity.
        return sort(l, q.get("filter_sort"), v);
    } // search

    private List<User> searchUsers(Req q) {
        User v = q.me;
        String text = q.get("filter_search").trim().toLowerCase(), gender = q.get("filter_gender"), sort = q.get("filter_sort");
        // A missing or malformed age range, or one from 0 up to 99 or more, matches everyone; any
        // narrower range leaves out users without a birth year. Age is the current year minus the
        // birth year, ignoring the month.
        long[] age = range(q.get("filter_age"));
        boolean anyAge = age == null || (age[0] == 0 && age[1] >= 99);
        int year = java.time.Year.now().getValue();
        List<User> l = users.values().stream().filter(u -> (text.isEmpty() || (u.username + " " + name(u) + " " + u.about).toLowerCase().contains(text))
                && (gender.isEmpty() || gender.equals("0") || gender.equals(u.gender))
                && (anyAge || (u.birthYear > 0 && year - u.birthYear >= age[0] && year - u.birthYear <= age[1]))).collect(Collectors.toList());
        // "new" and "old" sort by id, "rand" shuffles, and anything else sorts by subscriber
        // count, most first.
        if (sort.equals("new")) l.sort(Comparator.comparingInt(u -> -u.id));
        else if (sort.equals("old")) l.sort(Comparator.comparingInt(u -> u.id));
        else if (sort.equals("rand")) Collections.shuffle(l, new Random((v == null ? 0 : v.id) * 31L + now() / DAY));
        else l.sort(Comparator.comparingInt(u -> -subscribers(u)));
        return l;
    } // searchUsers

    private List<Post> library(User v, String name) {
        // Every library list is empty for an anonymous viewer.
        if (v == null) return new ArrayList<>();
        List<Post> l = new ArrayList<>();
        switch (name) {
            case "books_continue":
                // Each id is inserted at the front, so the most recently read post comes first.
                for (Integer id : progress(v.id).keySet()) l.add(0, posts.get(id));
                break;
            case "books_saved":
            case "poems_saved":
            case "blogs_saved": {
                int type = name.startsWith("books") ? 1 : name.startsWith("poems") ? 2 : 3;
                // Saved lists return here with their own filter: published bookmarked posts of the
                // type, newest first.
                return sort(published(p -> p.typeId == type && p.bookmarks.contains(v.id), v), "new", v);
            }
            case "books_views":
                for (Integer id : viewed(v.id)) l.add(0, posts.get(id));
                break;
            case "books_purchases":
                for (Integer id : purchased(v.id)) l.add(0, posts.get(id));
                break;
            default:
                throw new Fail(ERR);
        }
        // The history lists drop deleted posts, anything but books, and posts the viewer can no
        // longer see.
        l.removeIf(p -> p == null || p.typeId != 1 || !visible(p, v));
        return l;
    } // library

    /**
     * Top-level comments of a visible post, newest first, limited to one chapter when the request
     * names one; limit sets the page size and defaults to 30 when missing or not positive.
     */
    private List<Object> comments(Req q, int page) {
        Post p = post(q);
        Chapter ch = chapter(q, p);
        List<Comment> l = comments.values().stream().filter(c -> c.postId == p.id && c.branchId == 0 && (ch == null || c.chapterId == ch.id))
                .sorted(Comparator.comparingInt(c -> -c.id)).collect(Collectors.toList());
        List<Object> out = new ArrayList<>();
        for (Comment c : page(l, page, num(q.get("limit"), 30) > 0 ? num(q.get("limit"), 30) : 30)) out.add(comment(c, q.me));
        return out;
    } // comments

    /**
     * All replies of one branch, newest first, unpaged; comment_id 0 or missing gives an empty
     * list.
     */
    private List<Object> replies(Req q) {
        int id = num(q.get("comment_id"), 0);
        List<Object> out = new ArrayList<>();
        comments.values().stream().filter(c -> c.branchId == id && id != 0).sorted(Comparator.comparingInt(c -> -c.id)).forEach(c -> out.add(comment(c, q.me)));
        return out;
    } // replies

    /**
     * Followers are found by scanning every user's follows; subscriptions keep u's follow order
     * and skip users that no longer exist. Pages hold 20.
     */
    private List<Object> followList(Req q, boolean followers, int page) {
        User u = findUser(q);
        if (u == null) return new ArrayList<>();
        List<User> l = followers ? users.values().stream().filter(x -> x.follows.contains(u.id)).collect(Collectors.toList())
                : u.follows.stream().map(users::get).filter(x -> x != null).collect(Collectors.toList());
        return usersJson(page(l, page, 20), q.me);
    } // followList

    /**
     * Message targets need a signed-in user.
     */
    private void messages(Req q, String t, int page, Map<String, Object> out) {
        User me = me(q);
        if (t.equals("dialogues")) {
            Map<Integer, Message> last = new LinkedHashMap<>();
            // Walking from newest to oldest keeps only the latest message per partner, so dialogs
            // come out by latest activity; hidden dialogs are skipped.
            for (int i = messages.size() - 1; i >= 0; i--) {
                Message m = messages.get(i);
                int other = m.from == me.id ? m.to : m.from;
                if ((m.from == me.id || m.to == me.id) && !last.containsKey(other) && !removedDialogs.contains(me.id + ":" + other)) last.put(other, m);
            }
            List<Object> l = new ArrayList<>();
            for (Map.Entry<Integer, Message> e : page(new ArrayList<>(last.entrySet()), page, 20)) {
                // new_messages is "1" when anything from that partner to me is still unseen.
                boolean unseen = messages.stream().anyMatch(m -> m.from == e.getKey() && m.to == me.id && !m.seen);
                l.add(o("new_messages", flag(unseen), "user", user(users.get(e.getKey()), me), "last_message", message(e.getValue())));
            }
            out.put("dialogues", l);
            return;
        }
        User other = findUser(q);
        if (other == null) throw new Fail(ERR);
        List<Message> conv;
        if (t.equals("messages")) {
            long start = num(q.get("start_message_id"), 0);
            // History is every message up to start_message_id (all when it is 0 or less), reversed
            // to newest first and paged by 20.
            conv = conversation(me, other, m -> start <= 0 || m.id <= start);
            Collections.reverse(conv);
            conv = page(conv, page, 20);
        } else if (t.equals("messages_new")) {
            // Long poll: returns messages after last_message_id at once if any exist, else waits
            // up to POLL_MS. wait releases the lock so addMessage can run, and its notifyAll wakes
            // the poll; the loop checks again because the new message may belong to another
            // conversation.
            long lastId = num(q.get("last_message_id"), 0), deadline = now() + POLL_MS;
            conv = conversation(me, other, m -> m.id > lastId);
            while (conv.isEmpty() && !stopped && now() < deadline) {
                try { wait(Math.max(1, deadline - now())); } catch (InterruptedException e) { break; }
                conv = conversation(me, other, m -> m.id > lastId);
            }
        } else throw new Fail(ERR);
        List<Object> l = new ArrayList<>();
        for (Message m : conv) {
            l.add(message(m));
            // Fetching marks every returned message addressed to me as seen, in both targets.
            if (m.to == me.id) m.seen = true;
        }
        out.put("messages", l);
    } // messages

    /**
     * Both directions between a and b, in send order since messages is only appended to.
     */
    private List<Message> conversation(User a, User b, Predicate<Message> p) {
        return messages.stream().filter(m -> ((m.from == a.id && m.to == b.id) || (m.from == b.id && m.to == a.id)) && p.test(m)).collect(Collectors.toList());
    } // conversation

    /**
     * The user's notifications, newest first, 20 per page, optionally of one event. Fetching page
     * 1 marks all of the user's notes seen, including those of other events and those beyond that
     * page.
     */
    private List<Object> notifications(User me, int event, int page) {
        List<Note> l = notes.stream().filter(n -> n.userId == me.id && (event == 0 || n.eventId == event))
                .sorted(Comparator.comparingInt(n -> -n.id)).collect(Collectors.toList());
        List<Object> out = new ArrayList<>();
        for (Note n : page(l, page, 20)) out.add(notification(n, me));
        if (page == 1) notes.stream().filter(n -> n.userId == me.id).forEach(n -> n.seen = true);
        return out;
    } // notifications

    // -------------------------------------------------------------------- social

    private void social(Req q, String a, Map<String, Object> r) {
        // Every social action needs a signed-in user and, where it names a post, a post that user
        // can see.
        User me = me(q);
        switch (a) {
            // Liking twice changes nothing and sends no second notification, since the set's add
            // reports false.
            case "post_like_add": like(me, post(q), true); return;
            case "post_like_remove": like(me, post(q), false); return;
            case "post_bookmark_add": post(q).bookmarks.add(me.id); return;
            case "post_bookmark_remove": post(q).bookmarks.remove(me.id); return;
            case "post_view": {
                Post p = post(q);
                // behavior "end" is ignored; any other view counts one view and moves the post to
                // the end of the viewed history, and a named chapter also moves the post to the
                // end of reading progress.
                if (!q.get("behavior").equals("end")) {
                    p.views++;
                    viewed(me.id).remove(p.id);
                    viewed(me.id).add(p.id);
                    Chapter ch = chapter(q, p);
                    if (ch != null) { progress(me.id).remove(p.id); progress(me.id).put(p.id, ch.token); }
                }
                return;
            }
            case "post_rating_add": {
                // Ratings from 1 to 10 are accepted; a second rating replaces the first.
                int value = num(q.get("rating"), 0);
                if (value < 1 || value > 10) throw new Fail(ERR);
                post(q).ratings.put(me.id, value);
                return;
            }
            case "post_comment_add": {
                Post p = post(q);
                int reply = num(q.get("reply_comment_id"), 0);
                Comment parent = comments.get(reply);
                // A reply must name an existing comment on the same post.
                if (reply != 0 && (parent == null || parent.postId != p.id)) throw new Fail(ERR);
                if (q.get("text").trim().isEmpty()) throw new Fail(ERR);
                // The text is trimmed before storing; the new comment is returned in the response.
                r.put("comment", comment(addComment(me, p, chapter(q, p), parent, q.get("text").trim()), me));
                return;
            }
            case "post_comment_remove": {
                Comment c = comments.get(num(q.get("comment_id"), 0));
                if (c == null) throw new Fail(ERR);
                Post p = posts.get(c.postId);
                // The comment's author or the post's owner may delete it. Deleting a top-level
                // comment also deletes its whole branch; deleting a reply deletes only that reply,
                // since replies point at the top-level comment.
                if (c.userId != me.id && (p == null || p.userId != me.id)) throw new Fail(ERR);
                comments.values().removeIf(x -> x.id == c.id || x.branchId == c.id);
                return;
            }
            case "user_report": {
                String reason = q.get("reason_id");
                Post p = findPost(q);
                // A report may name any existing post, drafts included, since findPost does not
                // check visibility, or else a user; with neither it fails.
                if (p == null && findUser(q) == null) throw new Fail(ERR);
                reports.add(me.id + " reports " + (p != null ? "post " + p.id : "user " + findUser(q).id) + " reason " + reason);
                System.out.println("[stubserver] " + reports.get(reports.size() - 1));
                return;
            }
            case "user_view": {
                // Viewing one's own profile is allowed here and recorded.
                User u = target(q, me, false);
                profileViews.add(me.id + ">" + u.id);
                return;
            }
            case "user_subscribe_add": follow(me, target(q, me, true), true); return;
            case "user_subscribe_remove": follow(me, target(q, me, true), false); return;
            // Blocks are one-way; they only stop the blocked user from messaging the blocker.
            case "user_block_add": me.blocks.add(target(q, me, true).id); return;
            case "user_block_remove": me.blocks.remove(target(q, me, true).id); return;
            case "user_message_add": {
                User to = target(q, me, true);
                String text = q.get("text").trim();
                // Messages must be 1 to 2048 characters after trimming, and the recipient must not
                // have blocked the sender.
                if (text.isEmpty() || text.length() > 2048 || to.blocks.contains(me.id)) throw new Fail(ERR);
                addMessage(me, to, text);
                return;
            }
            // Hides the dialog only for me, until the next message between the two.
            case "user_dialog_remove": removedDialogs.add(me.id + ":" + target(q, me, false).id); return;
            case "user_read_progress_remove": progress(me.id).remove(post(q).id); return;
            default: throw new Fail(ERR);
        }
    } // social

    /**
     * The user named by user_id or username, ERR when none; with notSelf an action on oneself
     * fails too.
     */
    private User target(Req q, User me, boolean notSelf) {
        User u = findUser(q);
        if (u == null || (notSelf && u.id == me.id)) throw new Fail(ERR);
        return u;
    } // target

    /**
     * Removing a like sends no notification and leaves the earlier one in place.
     */
    private void like(User u, Post p, boolean add) {
        if (add && p.likes.add(u.id)) note(p.userId, 2, u.id, p.id, 0, 0);
        if (!add) p.likes.remove(u.id);
    } // like

    /**
     * Only a new follow notifies the followed user; unfollowing removes nothing else.
     */
    private void follow(User u, User target, boolean add) {
        if (add && u.follows.add(target.id)) note(target.id, 1, u.id, 0, 0, 0);
        if (!add) u.follows.remove(target.id);
    } // follow

    /**
     * The chapter comes from the request, else from the parent, else 0. The branch is the thread's
     * top comment: a reply to top comment 5 gets branch 5, and a reply to comment 8 of branch 5
     * also gets branch 5, with replyId 8.
     */
    private Comment addComment(User u, Post p, Chapter ch, Comment parent, String text) {
        Comment c = new Comment();
        c.id = nextComment++;
        c.postId = p.id;
        c.chapterId = ch != null ? ch.id : parent != null ? parent.chapterId : 0;
        c.userId = u.id;
        c.replyId = parent == null ? 0 : parent.id;
        c.branchId = parent == null ? 0 : parent.branchId != 0 ? parent.branchId : parent.id;
        c.text = text;
        c.date = now();
        comments.put(c.id, c);
        // The parent's author gets a reply note (4); the post owner gets a comment note (3) unless
        // the owner wrote the parent and so already has the reply note. note() skips anyone
        // notified of their own action.
        if (parent != null) note(parent.userId, 4, u.id, p.id, c.chapterId, c.id);
        if (parent == null || parent.userId != p.userId) note(p.userId, 3, u.id, p.id, c.chapterId, c.id);
        return c;
    } // addComment

    /**
     * A new message un-hides the dialog for both people and wakes waiting messages_new polls.
     */
    private Message addMessage(User from, User to, String text) {
        Message m = new Message();
        m.id = nextMessage++;
        m.from = from.id;
        m.to = to.id;
        m.text = text;
        m.date = now();
        messages.add(m);
        removedDialogs.remove(from.id + ":" + to.id);
        removedDialogs.remove(to.id + ":" + from.id);
        notifyAll();
        return m;
    } // addMessage

    private void note(int userId, int event, int actorId, int postId, int chapterId, int commentId) {
        // No note when users act on their own content or the recipient does not exist.
        if (userId == actorId || !users.containsKey(userId)) return;
        Note n = new Note();
        n.id = nextNote++;
        n.userId = userId;
        n.eventId = event;
        n.actorId = actorId;
        n.postId = postId;
        n.chapterId = chapterId;
        n.commentId = commentId;
        n.date = now();
        notes.add(n);
    } // note

    // -------------------------------------------------------------------- editor

    private void editor(Req q, String a, Map<String, Object> r) {
        // Editor actions need a signed-in user.
        User me = me(q);
        if (a.equals("post_remove")) {
            Post p = post(q);
            // Only the author may delete a post; its comments and boosts go with it, while notes
            // naming it stay and render with empty post fields.
            if (p.userId != me.id) throw new Fail(ERR);
            posts.remove(p.id);
            comments.values().removeIf(c -> c.postId == p.id);
            boosts.removeIf(b -> b.postId == p.id);
        } else if (a.equals("post_create")) {
            // post_create makes an empty draft (status "0") of type 1 to 3 and returns its token.
            int type = num(q.get("post_type_id"), 0);
            if (type < 1 || type > 3) throw new Fail(ERR);
            Post p = new Post();
            p.id = nextPost++;
            p.token = token(10);
            p.userId = me.id;
            p.typeId = type;
            p.title = "";
            p.text = "";
            p.status = "0";
            p.created = p.edited = now();
            posts.put(p.id, p);
            r.put("post_token", p.token);
        } else throw new Fail(ERR);
    } // editor

    // -------------------------------------------------------------------- payment

    private void payment(Req q, String a, Map<String, Object> r) {
        // Payment actions need a signed-in user.
        User me = me(q);
        switch (a) {
            case "get_promo_methods": {
                // promoTarget also checks that a named post exists and is visible.
                String kind = promoTarget(q);
                List<Object> l = new ArrayList<>();
                for (Object o : promoMethods) {
                    Map<String, Object> m = map(o);
                    // Only methods whose target equals the request's kind ("profile" or "post")
                    // are listed, each price sent as a NEO amount.
                    if (!kind.equals(str(m.get("target"), ""))) continue;
                    l.add(o("id", str(m.get("id"), ""), "profitably", str(m.get("profitably"), "0"), "title", str(m.get("title"), ""),
                            "description", str(m.get("description"), ""), "price", neo(num(m.get("price"), 0))));
                }
                r.put("methods", l);
                return;
            }
            case "buy_promo": {
                String kind = promoTarget(q);
                Map<String, Object> method = null;
                for (Object o : promoMethods)
                    if (str(map(o).get("id"), "").equals(q.get("promo_method_id")) && kind.equals(str(map(o).get("target"), ""))) method = map(o);
                if (method == null) throw new Fail(ERR);
                // The price is taken before the boost is added, so a short balance fails with
                // FUNDS and adds no boost.
                debit(me, num(method.get("price"), 0));
                Post p = kind.equals("post") ? post(q) : null;
                // The boost is a time boost of days (1 by default) and belongs to the post's
                // author, or to the buyer for a profile promotion.
                boost(p == null ? me.id : p.userId, p == null ? 0 : p.id, 0, now() + num(method.get("days"), 1) * DAY);
                payments.add(me.id + " promo " + q.get("promo_method_id"));
                return;
            }
            case "buy_post": {
                Post p = post(q);
                // The special price applies while it is set and not expired: price 100, special 60
                // with a future specialUntil costs 60.
                long price = p.special > 0 && p.specialUntil > now() ? p.special : p.price;
                // Free posts, one's own posts and posts already bought cannot be bought.
                if (price <= 0 || p.userId == me.id || purchased(me.id).contains(p.id)) throw new Fail(ERR);
                debit(me, price);
                purchased(me.id).add(p.id);
                // The author's earnNeo receives the full amount paid, and the author gets a
                // purchase notification (6).
                users.get(p.userId).earnNeo += price;
                note(p.userId, 6, me.id, p.id, 0, 0);
                return;
            }
            case "buy_boost": {
                Post p = post(q);
                int impressions = num(q.get("impressions"), 0);
                if (impressions <= 0) throw new Fail(ERR);
                // Integer division: 2500 impressions cost 250 NEO.
                debit(me, (long) CPM * impressions / 1000);
                boost(p.userId, p.id, impressions, 0);
                return;
            }
            case "qonversion": {
                // Every event is recorded; events other than the two below change nothing.
                String event = q.get("event_name"), product = q.get("product_id");
                payments.add(me.id + " " + event + " " + product);
                Matcher m = Pattern.compile("evvavan_purchase_(\\d+)neo").matcher(product);
                if (event.equals("purchase_paid")) {
                    // A paid purchase credits the number in the product id:
                    // "evvavan_purchase_500neo" gives 500 NEO.
                    if (!m.matches()) throw new Fail(ERR);
                    me.neo += Long.parseLong(m.group(1));
                } else if (event.equals("subscription_paid")) {
                    String[] plan = plan(product);
                    if (plan == null) throw new Fail(ERR);
                    // A subscription extends from the later of now and the current expiry by the
                    // plan's months in calendar months, so renewing early keeps the remaining
                    // time; the plan's bonus NEO is added too.
                    long from = Math.max(now(), me.proExpiry);
                    me.proExpiry = java.time.ZonedDateTime.ofInstant(Instant.ofEpochMilli(from), ZoneId.systemDefault())
                            .plusMonths(Integer.parseInt(plan[3])).toInstant().toEpochMilli();
                    me.proPlan = product;
                    me.neo += Long.parseLong(plan[4]);
                }
                return;
            }
            default:
                throw new Fail(ERR);
        }
    } // payment

    private String promoTarget(Req q) {
        // post_id wins over post_token; empty or "0" means a profile promotion, otherwise post(q)
        // must find a visible post or the request fails with ERR.
        String id = q.get("post_id").isEmpty() ? q.get("post_token") : q.get("post_id");
        if (id.isEmpty() || id.equals("0")) return "profile";
        post(q);
        return "post";
    } // promoTarget

    private void debit(User u, long amount) {
        // Fails with FUNDS, changing nothing, when the balance is below the amount; an equal
        // balance may be spent to 0.
        if (u.neo < amount) throw new Fail(FUNDS);
        u.neo -= amount;
    } // debit

    /**
     * Callers pass either an impression count with until 0 or a count of 0 with an end time; date
     * records the purchase time.
     */
    private void boost(int userId, int postId, int impressions, long until) {
        Boost b = new Boost();
        b.userId = userId;
        b.postId = postId;
        b.requested = impressions;
        b.until = until;
        b.date = now();
        boosts.add(b);
    } // boost

    /**
     * A boost counts as ongoing while its end time is ahead or it still owes impressions.
     */
    private boolean ongoing(Boost b) { return b.until > now() || (b.requested > 0 && b.done < b.requested); }

    private boolean boosted(int userId, int postId) {
        // postId 0 asks about the profile boost.
        for (Boost b : boosts) if (b.userId == userId && b.postId == postId && ongoing(b)) return true;
        return false;
    } // boosted

    /** Counts an impression on the impression boosts of each promoted post served. */
    private List<Post> promoServed(List<Post> l) {
        // Time boosts are untouched, and done stops at requested.
        for (Post p : l) for (Boost b : boosts) if (b.postId == p.id && b.requested > 0 && b.done < b.requested) b.done++;
        return l;
    } // promoServed

    // -------------------------------------------------------------------- models

    private Map<String, Object> user(User u, User v) {
        // A null user gives a placeholder with available "0" and zero counts, as for a missing
        // profile.
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("available", flag(u != null));
        m.put("boosted", flag(u != null && boosted(u.id, 0)));
        m.put("id", u == null ? "0" : s(u.id));
        m.put("status", u == null ? "0" : "1");
        // The cover is sent in s, m and l sizes by image(); the default cover when no user.
        m.put("cover", image(u == null ? cdn + "/i/default/cover.png" : cdn + "/users/" + u.id + "/cover"));
        // Without a photo the default camera image is sent at one URL for every size.
        m.put("photo", u != null && u.photo ? image(cdn + "/users/" + u.id + "/photo") : sizes(cdn + "/i/default/camera.png"));
        m.put("username", u == null ? "" : u.username);
        m.put("firstname", u == null ? "" : u.firstname);
        m.put("lastname", u == null ? "" : u.lastname);
        m.put("link", u == null ? "" : SITE + "/" + u.username + "/");
        m.put("about", u == null ? "" : u.about);
        m.put("subscriptions", s(u == null ? 0 : u.follows.size()));
        m.put("subscribers", s(u == null ? 0 : subscribers(u)));
        // Only published posts count here and in the per-type counts below.
        m.put("publications", s(u == null ? 0 : filter(p -> p.userId == u.id && p.status.equals("1")).size()));
        for (int t = 1; t <= 3; t++) {
            int type = t;
            // Types 1 to 3 are counted under the keys books, poems and posts.
            m.put(new String[]{"", "books", "poems", "posts"}[t], s(u == null ? 0 : filter(p -> p.userId == u.id && p.status.equals("1") && p.typeId == type).size()));
        }
        // Drafts are counted only when viewers look at their own profile.
        m.put("drafts", s(u == null || v == null || v.id != u.id ? 0 : filter(p -> p.userId == u.id && p.status.equals("0")).size()));
        m.put("is_pro", flag(u != null && u.proExpiry > now()));
        // Adult means a known birth year at least 18 years back, by year difference only.
        m.put("is_adult", flag(u != null && u.birthYear > 0 && java.time.Year.now().getValue() - u.birthYear >= 18));
        m.put("is_banned", flag(u != null && u.banned));
        m.put("is_subscription", flag(u != null && v != null && v.follows.contains(u.id)));
        m.put("is_block", flag(u != null && v != null && v.blocks.contains(u.id)));
        return m;
    } // user

    private List<Object> usersJson(List<User> l, User v) {
        List<Object> out = new ArrayList<>();
        for (User u : l) out.add(user(u, v));
        return out;
    } // usersJson

    private Map<String, Object> post(Post p, User v) {
        // own and bought decide access to locked chapters below.
        boolean own = v != null && v.id == p.userId, bought = v != null && purchased(v.id).contains(p.id);
        boolean special = p.special > 0 && p.specialUntil > now();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("available", "1");
        m.put("boosted", flag(boosted(p.userId, p.id)));
        m.put("id", s(p.id));
        m.put("token", p.token);
        m.put("type", TYPES[p.typeId]);
        m.put("type_id", s(p.typeId));
        m.put("category_id", p.categoryId);
        m.put("category_title", categoryTitle(p));
        m.put("label_id", "0");
        m.put("label_title", "");
        m.put("verified", p.verified);
        m.put("status", p.status);
        m.put("audio", "0");
        // A free post sends an amount with has "0".
        m.put("price", p.price > 0 ? neo(p.price) : amount(false, "0", "NEO", "", ""));
        // The special price is sent only while it applies, with its end date as deadline.
        m.put("price_special", special ? amount(true, s(p.special), "NEO", p.special + " NEO", date(p.specialUntil)) : amount(false, "0", "NEO", "", ""));
        // Discount percent, rounded: price 100 with special 60 gives 40, price 3 with special 2
        // gives 33.
        m.put("price_discount", special && p.price > 0 ? s(Math.round(100.0 - 100.0 * p.special / p.price)) : "0");
        m.put("title", p.title);
        m.put("text", p.text);
        String plain = strip(p.text);
        // Up to the first 200 characters of the tag-free text, with an ellipsis when cut.
        m.put("text_fix", plain.length() > 200 ? plain.substring(0, 200) + "…" : plain);
        m.put("nft", "0");
        m.put("copyright", "0");
        m.put("align", p.align);
        m.put("completed", p.completed);
        m.put("timereadS", s(p.timeread));
        m.put("views", s(p.views));
        m.put("likes", s(p.likes.size()));
        m.put("comments", s(commentCount(p)));
        m.put("bookmarks", s(p.bookmarks.size()));
        m.put("is_like", flag(v != null && p.likes.contains(v.id)));
        m.put("is_bookmark", flag(v != null && p.bookmarks.contains(v.id)));
        m.put("is_purchase", flag(bought));
        m.put("is_self", flag(own));
        m.put("date_edit", date(p.edited));
        m.put("date_publish", date(p.created));
        m.put("link_path", "/" + TYPES[p.typeId] + "/" + p.token + "/");
        m.put("adult", p.adult);
        // The placeholder is "1" for an adult post unless the viewer is signed in and known to be
        // adult, read from the viewer's own user map.
        m.put("adult_placeholder", flag(p.adult.equals("1") && (v == null || !user(v, v).get("is_adult").equals("1"))));
        Integer my = v == null ? null : p.ratings.get(v.id);
        double avg = rating(p);
        // The average is formatted with US locale so it always has a decimal point, e.g. "7.5";
        // "0" when nobody has rated.
        m.put("rating", o("value", avg == 0 ? "0" : String.format(java.util.Locale.US, "%.1f", avg), "count", s(p.ratings.size()), "my", my == null ? "0" : s(my)));
        m.put("feed", o("name", "", "can_removed", "0"));
        m.put("user", user(users.get(p.userId), v));
        // Posts with a cover get sized image URLs and 600x900 dimensions; others get the default
        // book image.
        m.put("attachment", o("id", p.cover ? s(p.id) : "0", "type_id", "1", "user_id", s(p.userId), "width", p.cover ? "600" : "0", "height", p.cover ? "900" : "0",
                "duration", "0", "image", p.cover ? image(cdn + "/posts/" + p.token + "/cover") : sizes(cdn + "/i/default/book.png"), "video", ""));
        // timeread in seconds split into hours and minutes: 5400 gives 1 hour and 30 minutes.
        m.put("read_time", o("hours", s(p.timeread / 3600), "minutes", s(p.timeread % 3600 / 60)));
        String chapter = v == null ? null : progress(v.id).get(p.id);
        int index = 0;
        // index is the 1-based position of the last chapter read, or 0; chapter 2 of 3 gives
        // progress 66.
        for (int i = 0; i < p.chapters.size(); i++) if (p.chapters.get(i).token.equals(chapter)) index = i + 1;
        m.put("read_progress", o("chapter", chapter == null ? "" : chapter, "progress", p.chapters.isEmpty() ? "0" : s(index * 100 / p.chapters.size())));
        m.put("tags", new ArrayList<Object>(p.tags));
        List<Object> chapters = new ArrayList<>();
        for (Chapter c : p.chapters)
            chapters.add(o("id", s(c.id), "token", c.token, "status", "1", "title", c.title, "words", s(c.words),
                    "access", flag(c.free || p.price == 0 || own || bought)));
        m.put("chapters", chapters);
        return m;
    } // post

    private List<Object> posts(List<Post> l, User v) {
        List<Object> out = new ArrayList<>();
        for (Post p : l) out.add(post(p, v));
        return out;
    } // posts

    private Map<String, Object> comment(Comment c, User v) {
        Post p = posts.get(c.postId);
        String chapter = "";
        // The chapter title stays "" for whole-post comments or a deleted post.
        if (p != null) for (Chapter ch : p.chapters) if (ch.id == c.chapterId) chapter = ch.title;
        // Replies are counted for top-level comments only; replies themselves report 0.
        long replies = comments.values().stream().filter(x -> x.branchId == c.id).count();
        return o("id", s(c.id), "branch_id", s(c.branchId), "post_id", s(c.postId), "post_user_id", p == null ? "0" : s(p.userId),
                "text", html(c.text), "date", time(c.date), "replies", s(c.branchId == 0 ? replies : 0), "reply_comment_id", s(c.replyId),
                "post_chapter_title", chapter, "is_like", "0", "user", user(users.get(c.userId), v));
    } // comment

    private Map<String, Object> message(Message m) {
        return o("id", s(m.id), "from_user_id", s(m.from), "to_user_id", s(m.to), "text", m.text, "html", html(m.text),
                "seen", flag(m.seen), "date", time(m.date));
    } // message

    private Map<String, Object> notification(Note n, User v) {
        // Indexed by eventId; slots without a name, and ids past the end, give "".
        String[] names = {"", "subscription", "like", "comment", "reply", "chapter", "purchase", "sale", "", "", "", "message"};
        Post p = posts.get(n.postId);
        Chapter ch = null;
        if (p != null) for (Chapter c : p.chapters) if (c.id == n.chapterId) ch = c;
        Comment c = comments.get(n.commentId);
        // The sale block checks only that both prices are set, not whether the special has
        // expired.
        boolean special = p != null && p.special > 0 && p.price > 0;
        return o("id", s(n.id), "event", n.eventId < names.length ? names[n.eventId] : "", "event_id", s(n.eventId), "date", time(n.date),
                "post", ext(p == null ? "" : s(p.id), p == null ? "" : p.token, p == null ? "" : p.title, p == null ? "" : TYPES[p.typeId], ""),
                "chapter", ext(ch == null ? "" : s(ch.id), ch == null ? "" : ch.token, ch == null ? "" : ch.title, "", ""),
                "comment", ext(c == null ? "" : s(c.id), "", "", "", c == null ? "" : html(c.text)),
                "sale", o("discount", special ? s(Math.round(100.0 - 100.0 * p.special / p.price)) : "0", "deadline", special ? date(p.specialUntil) : ""),
                "user", user(users.get(n.actorId), v));
    } // notification

    private Map<String, Object> ext(String id, String token, String title, String type, String text) {
        return o("id", id, "token", token, "title", title, "type", type, "text", text);
    } // ext

    private Map<String, Object> section(String name, String title, int typeId, List<Object> items) {
        // User sections (type 19) get content type 19, all others 1; more is "1" once a section
        // holds 10 or more items.
        return o("id", name, "name", name, "title", title, "type_id", typeId, "content_type_id", typeId == 19 ? 19 : 1,
                "more", flag(items.size() >= 10), "items", items);
    } // section

    private Map<String, Object> amount(boolean has, String value, String currency, String formatted, String deadline) {
        return o("has", flag(has), "value", value, "currency", currency, "formatted", formatted, "deadline", deadline);
    } // amount

    private Map<String, Object> neo(long v) { return amount(true, s(v), "NEO", v + " NEO", ""); }

    /**
     * Region "1" shows the amount in RUB, any other in USD.
     */
    private Map<String, Object> real(long v, String acc) { return acc.equals("1") ? amount(true, s(v), "RUB", v + " ₽", "") : amount(true, s(v), "USD", "$" + v, ""); }

    /**
     * Three sized JPEG URLs built from one base path.
     */
    private Map<String, Object> image(String base) { return o("s", base + "_s.jpg", "m", base + "_m.jpg", "l", base + "_l.jpg"); }

    private Map<String, Object> sizes(String url) { return o("s", url, "m", url, "l", url); }

    /**
     * A single URL of one size, used by the login block; the default camera image when the user
     * has no photo.
     */
    private String photo(User u, String size) { return u.photo ? cdn + "/users/" + u.id + "/photo_" + size + ".jpg" : cdn + "/i/default/camera.png"; }

    // -------------------------------------------------------------------- lookups

    private Post findPost(Req q) {
        // post_token is tried before post_id, and each value first as a token, then as a numeric
        // id, so "42" finds a post whose token is "42" before post 42. A numeric value ends the
        // search even when no post has that id.
        for (String key : new String[]{"post_token", "post_id"}) {
            String v = q.get(key).trim();
            if (v.isEmpty() || v.equals("0")) continue;
            for (Post p : posts.values()) if (p.token.equals(v)) return p;
            if (v.matches("\\d+")) return posts.get(Integer.parseInt(v));
        }
        return null;
    } // findPost

    private Post post(Req q) {
        Post p = findPost(q);
        // Missing posts and drafts of other users both fail with ERR.
        if (p == null || !visible(p, q.me)) throw new Fail(ERR);
        return p;
    } // post

    private Chapter chapter(Req q, Post p) {
        // Looks only among this post's chapters, by token or numeric id; null when the request
        // names none or none matches.
        for (String key : new String[]{"post_chapter_token", "post_chapter_id"}) {
            String v = q.get(key).trim();
            if (v.isEmpty() || v.equals("0")) continue;
            for (Chapter c : p.chapters) if (c.token.equals(v) || s(c.id).equals(v)) return c;
        }
        return null;
    } // chapter

    private User findUser(Req q) {
        String id = q.get("user_id").trim(), name = q.get("username").trim();
        // A set user_id wins; a non-numeric one gives null without trying username.
        if (!id.isEmpty() && !id.equals("0")) return id.matches("\\d+") ? users.get(Integer.parseInt(id)) : null;
        if (name.isEmpty()) return null;
        User u = byUsername(name);
        // A username that matches nobody is tried as a numeric id.
        return u == null && name.matches("\\d+") ? users.get(Integer.parseInt(name)) : u;
    } // findUser

    private User user(int id) { return users.get(id); }

    /**
     * Case-insensitive; the first user in id order wins.
     */
    private User byUsername(String n) { for (User u : users.values()) if (u.username.equalsIgnoreCase(n)) return u; return null; }

    /**
     * An empty address never matches.
     */
    private User byEmail(String e) { for (User u : users.values()) if (!e.isEmpty() && u.email.equalsIgnoreCase(e)) return u; return null; }

    private User byPhone(String full) {
        // Both sides are compared as digits only, country code first.
        for (User u : users.values()) if (!u.phone.isEmpty() && (digits(u.phoneCode) + digits(u.phone)).equals(full)) return u;
        return null;
    } // byPhone

    /**
     * Published posts are visible to all, drafts only to their author.
     */
    private boolean visible(Post p, User v) { return p.status.equals("1") || (v != null && v.id == p.userId); }

    private List<Post> filter(Predicate<Post> f) { return posts.values().stream().filter(f).collect(Collectors.toList()); }

    private List<Post> published(Predicate<Post> f, User v) {
        // Published posts matching f, minus those the viewer removed from feeds.
        return filter(p -> p.status.equals("1") && (v == null || !hidden.contains(v.id + ":" + p.id)) && f.test(p));
    } // published

    /**
     * Sorts in place and returns the same list. "rand" first sorts by id so the day-seeded shuffle
     * starts from the same order; any other value ranks by likes * 3 + views + comments * 2 +
     * bookmarks * 2, so 2 likes, 10 views and 1 comment score 18.
     */
    private List<Post> sort(List<Post> l, String sort, User v) {
        switch (sort) {
            case "new": l.sort(Comparator.comparingLong((Post p) -> -p.created).thenComparingInt(p -> -p.id)); break;
            case "old": l.sort(Comparator.comparingLong((Post p) -> p.created).thenComparingInt(p -> p.id)); break;
            case "rand": l.sort(Comparator.comparingInt(p -> p.id)); Collections.shuffle(l, new Random((v == null ? 0 : v.id) * 31L + now() / DAY)); break;
            case "rating": l.sort(Comparator.comparingDouble((Post p) -> -rating(p)).thenComparingInt(p -> -p.views)); break;
            default: l.sort(Comparator.comparingLong((Post p) -> -(p.likes.size() * 3L + p.views + commentCount(p) * 2L + p.bookmarks.size() * 2L)).thenComparingInt(p -> -p.id));
        }
        return l;
    } // sort

    /**
     * Sorts the given list in place, then returns a copy of its first n entries.
     */
    private List<Post> top(List<Post> l, String sort, User v, int n) { sort(l, sort, v); return new ArrayList<>(l.subList(0, Math.min(n, l.size()))); }

    private static <T> List<T> page(List<T> l, int page, int size) {
        // Pages are 1-based: 25 items with size 10 give items 20 to 24 on page 3 and an empty list
        // on page 4.
        int from = (page - 1) * size;
        return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    } // page

    /**
     * Counted by scanning every user's follows on each call.
     */
    private int subscribers(User u) { return (int) users.values().stream().filter(x -> x.follows.contains(u.id)).count(); }

    /**
     * Counts replies as well as top-level comments.
     */
    private long commentCount(Post p) { return comments.values().stream().filter(c -> c.postId == p.id).count(); }

    /**
     * Average of all scores, 0 when there are none.
     */
    private double rating(Post p) { return p.ratings.values().stream().mapToInt(Integer::intValue).average().orElse(0); }

    private String categoryTitle(Post p) {
        // Looks up the post's category in the seed list for its type; "" when none matches.
        for (Object c : list(categories.get(s(p.typeId)))) if (str(map(c).get("id"), "").equals(p.categoryId)) return str(map(c).get("title"), "");
        return "";
    } // categoryTitle

    /**
     * The PLANS row for a product id, or null.
     */
    private String[] plan(String product) { for (String[] p : PLANS) if (p[1].equals(product)) return p; return null; }

    /**
     * These create the user's collection on first use, so callers can add to it directly.
     */
    private LinkedHashMap<Integer, String> progress(int uid) { return progress.computeIfAbsent(uid, k -> new LinkedHashMap<>()); }

    private LinkedHashSet<Integer> viewed(int uid) { return viewed.computeIfAbsent(uid, k -> new LinkedHashSet<>()); }

    private LinkedHashSet<Integer> purchased(int uid) { return purchased.computeIfAbsent(uid, k -> new LinkedHashSet<>()); }

    private static String name(User u) { return u == null ? "" : (u.firstname + " " + u.lastname).trim(); }

    // -------------------------------------------------------------------- small helpers

    private static long now() { return System.currentTimeMillis(); }

    private static String s(long v) { return String.valueOf(v); }

    private static String flag(boolean b) { return b ? "1" : "0"; }

    private static String date(long t) { return DATE.format(Instant.ofEpochMilli(t)); }

    private static String time(long t) { return TIME.format(Instant.ofEpochMilli(t)); }

    private static String digits(String s) { return s.replaceAll("\\D", ""); }

    /**
     * Tags become spaces and &nbsp; a space, then runs of whitespace collapse to one.
     */
    private static String strip(String html) { return html.replaceAll("<[^>]*>", " ").replace("&nbsp;", " ").replaceAll("\\s+", " ").trim(); }

    private String token(int n) {
        StringBuilder b = new StringBuilder();
        // n lower-case hex characters from the shared Random, used for post tokens and session
        // tokens.
        for (int i = 0; i < n; i++) b.append("0123456789abcdef".charAt(random.nextInt(16)));
        return b.toString();
    } // token

    /** Plain text as HTML: escaped, links made clickable, line breaks kept. */
    private static String html(String text) {
        // "&" is escaped first so the entities added after it are not escaped again.
        String e = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
        // Links are found after escaping and end at whitespace or "<"; newlines become <br>.
        return e.replaceAll("(https?://[^\\s<]+)", "<a href=\"$1\">$1</a>").replace("\n", "<br>");
    } // html

    private static long[] range(String v) {
        // Exactly two digit groups joined by "-"; anything else gives null, which callers treat as
        // no filter.
        Matcher m = Pattern.compile("(\\d+)-(\\d+)").matcher(v.trim());
        return m.matches() ? new long[]{Long.parseLong(m.group(1)), Long.parseLong(m.group(2))} : null;
    } // range

    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        // Keys must be strings at even positions; insertion order is kept in the JSON.
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    } // o

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) { return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>(); }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) { return o instanceof List ? (List<Object>) o : new ArrayList<>(); }

    private static String str(Object o, String def) { return o == null ? def : o.toString(); }

    private static int num(Object o, int def) {
        if (o instanceof Number) return ((Number) o).intValue();
        // Numbers are truncated by intValue, so 2.9 gives 2; strings are parsed trimmed, and
        // unparsable or null input gives def.
        try { return o == null ? def : Integer.parseInt(o.toString().trim()); } catch (NumberFormatException e) { return def; }
    } // num

    /**
     * The i-th element of a seed list as an int; a missing element throws
     * IndexOutOfBoundsException.
     */
    private static int pair(Object o, int i) { return num(list(o).get(i), 0); }

} // Backend
