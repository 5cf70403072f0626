// Stands in for the vendor's native core (not available here): its local SQLite store.
package nativecore;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import app.bridge.AuthenticatorClient.AuthenticateInfo;
import app.bridge.PasswordManagerApi;
import app.bridge.PasswordManagerApi.BookMarkInfo;
import app.bridge.PasswordManagerApi.TabInfo;
import app.bridge.PasswordManagerApi.UserPasswordInfo;

final class Store {
    private static final String[] TABLES = {"kv", "auth", "account", "bookmark", "tab", "trusted"};
    private static final String ACCOUNT_COLUMNS =
            "id, name, pinyin, username, password, url, domain, secret, is_template, icon_path, descr, type, color, package, from_web";

    private SQLiteDatabase db;
    private String path = "";

    /** Opens (creating if needed) the store at path; an empty path gives a store in memory. */
    void open(String path) {
        close();
        this.path = path;
        if (!path.isEmpty()) {
            new File(path).getAbsoluteFile().getParentFile().mkdirs();
        }
        db = path.isEmpty() ? SQLiteDatabase.create(null) : SQLiteDatabase.openOrCreateDatabase(path, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS kv (k TEXT PRIMARY KEY, v TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS auth (id TEXT PRIMARY KEY, title TEXT NOT NULL, secret TEXT NOT NULL, touch INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS account (id TEXT PRIMARY KEY, name TEXT, pinyin TEXT, username TEXT, password TEXT,"
                + " url TEXT, domain TEXT, secret TEXT, is_template INTEGER, icon_path TEXT, descr TEXT, type TEXT, color TEXT,"
                + " package TEXT, from_web INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS bookmark (id TEXT PRIMARY KEY, title TEXT, url TEXT, created INTEGER, icon_path TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS tab (id TEXT PRIMARY KEY, selected INTEGER, image_path TEXT, title TEXT, url TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS trusted (host TEXT PRIMARY KEY)");
    }

    void close() {
        if (db != null) {
            db.close();
            db = null;
        }
    }

    private SQLiteDatabase db() {
        if (db == null) {
            open("");
        }
        return db;
    }

    /** The folder next to the database, for exported files and images. */
    File dir() {
        File base = path.isEmpty() ? new File(System.getProperty("java.io.tmpdir"), "nativecore")
                : new File(path).getAbsoluteFile().getParentFile();
        base.mkdirs();
        return base;
    }

    void wipe() {
        for (String t : TABLES) {
            db().delete(t, null, null);
        }
    }

    static String newId() {
        return UUID.randomUUID().toString();
    }

    // --- settings and flags

    String get(String key) {
        try (Cursor c = db().rawQuery("SELECT v FROM kv WHERE k = ?", new String[] {key})) {
            return c.moveToFirst() ? c.getString(0) : "";
        }
    }

    void put(String key, String value) {
        ContentValues v = new ContentValues();
        v.put("k", key);
        v.put("v", value);
        db().insertWithOnConflict("kv", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    boolean flag(String key) {
        return get(key).equals("1");
    }

    void setFlag(String key, boolean on) {
        put(key, on ? "1" : "0");
    }

    long number(String key, long fallback) {
        String s = get(key);
        return s.isEmpty() ? fallback : Long.parseLong(s);
    }

    // --- authenticator entries, in the order they were added

    List<AuthenticateInfo> authList() {
        List<AuthenticateInfo> list = new ArrayList<>();
        try (Cursor c = db().rawQuery("SELECT id, title, secret, touch FROM auth ORDER BY rowid", null)) {
            while (c.moveToNext()) {
                AuthenticateInfo a = new AuthenticateInfo();
                a.Id = c.getString(0);
                a.Title = c.getString(1);
                a.Secret = c.getString(2);
                a.TouchTime = new Date(c.getLong(3));
                list.add(a);
            }
        }
        return list;
    }

    String addAuth(String title, String secret) {
        ContentValues v = new ContentValues();
        String id = newId();
        v.put("id", id);
        v.put("title", title);
        v.put("secret", secret);
        v.put("touch", System.currentTimeMillis());
        db().insert("auth", null, v);
        return id;
    }

    void renameAuth(String id, String title) {
        ContentValues v = new ContentValues();
        v.put("title", title);
        v.put("touch", System.currentTimeMillis());
        db().update("auth", v, "id = ?", new String[] {id});
    }

    void deleteAuth(String id) {
        db().delete("auth", "id = ?", new String[] {id});
    }

    // --- logins of the password manager

    List<UserPasswordInfo> accounts(String where, String... args) {
        List<UserPasswordInfo> list = new ArrayList<>();
        String sql = "SELECT " + ACCOUNT_COLUMNS + " FROM account" + (where.isEmpty() ? "" : " WHERE " + where) + " ORDER BY rowid";
        try (Cursor c = db().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                UserPasswordInfo u = new UserPasswordInfo();
                u.ID = c.getString(0);
                u.Name = c.getString(1);
                u.NamePinyin = c.getString(2);
                u.UserName = c.getString(3);
                u.PlaintextPassword = c.getString(4);
                u.CipherPassword = "";
                u.Url = c.getString(5);
                u.AutoFillDomain = c.getString(6);
                u.AuthInfo = new PasswordManagerApi.AuthenticateInfo();
                u.AuthInfo.Secret = c.getString(7);
                u.IsTemplate = c.getInt(8) != 0;
                u.IconData = new byte[0];
                u.IconPath = c.getString(9);
                u.Desc = c.getString(10);
                u.AccountType = c.getString(11);
                u.BackgroundColor = c.getString(12);
                u.AndroidPackageName = c.getString(13);
                u.IsFromWeb = c.getInt(14) != 0;
                list.add(u);
            }
        }
        return list;
    }

    UserPasswordInfo account(String id) {
        List<UserPasswordInfo> list = accounts("id = ?", id);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Inserts or replaces the login by its ID; icon bytes go to a file named in icon_path. */
    void saveAccount(UserPasswordInfo u) {
        if (u.IconData != null && u.IconData.length > 0) {
            File icon = new File(dir(), "icons/" + u.ID + ".png");
            writeFile(icon, u.IconData);
            u.IconPath = icon.getPath();
        }
        ContentValues v = new ContentValues();
        v.put("id", u.ID);
        v.put("name", u.Name);
        v.put("pinyin", u.NamePinyin);
        v.put("username", u.UserName);
        v.put("password", u.PlaintextPassword);
        v.put("url", u.Url);
        v.put("domain", u.AutoFillDomain);
        v.put("secret", u.AuthInfo.Secret);
        v.put("is_template", u.IsTemplate ? 1 : 0);
        v.put("icon_path", u.IconPath);
        v.put("descr", u.Desc);
        v.put("type", u.AccountType);
        v.put("color", u.BackgroundColor);
        v.put("package", u.AndroidPackageName);
        v.put("from_web", u.IsFromWeb ? 1 : 0);
        if (db().update("account", v, "id = ?", new String[] {u.ID}) == 0) {
            db().insert("account", null, v);
        }
    }

    void deleteAccount(String id) {
        new File(dir(), "icons/" + id + ".png").delete();
        db().delete("account", "id = ?", new String[] {id});
    }

    // --- bookmarks, newest first

    List<BookMarkInfo> bookmarks(String where, String... args) {
        List<BookMarkInfo> list = new ArrayList<>();
        String sql = "SELECT id, title, url, created, icon_path FROM bookmark" + (where.isEmpty() ? "" : " WHERE " + where)
                + " ORDER BY created DESC, rowid DESC";
        try (Cursor c = db().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                BookMarkInfo b = new BookMarkInfo();
                b.ID = c.getString(0);
                b.Title = c.getString(1);
                b.Url = c.getString(2);
                b.CreateTime = new Date(c.getLong(3));
                b.IconPath = c.getString(4);
                list.add(b);
            }
        }
        return list;
    }

    void addBookmark(String title, String url) {
        ContentValues v = new ContentValues();
        v.put("id", newId());
        v.put("title", title);
        v.put("url", url);
        v.put("created", System.currentTimeMillis());
        v.put("icon_path", "");
        db().insert("bookmark", null, v);
    }

    void deleteBookmark(String id) {
        db().delete("bookmark", "id = ?", new String[] {id});
    }

    // --- browser tabs, in creation order

    List<TabInfo> tabs(String where, String... args) {
        List<TabInfo> list = new ArrayList<>();
        String sql = "SELECT id, selected, image_path, title, url FROM tab" + (where.isEmpty() ? "" : " WHERE " + where) + " ORDER BY rowid";
        try (Cursor c = db().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                TabInfo t = new TabInfo();
                t.Id = c.getString(0);
                t.IsSelected = c.getInt(1) != 0;
                t.ImageCachePath = c.getString(2);
                t.Title = c.getString(3);
                t.Url = c.getString(4);
                list.add(t);
            }
        }
        return list;
    }

    TabInfo newTab(String title, String url, byte[] image) {
        String id = newId();
        ContentValues v = new ContentValues();
        v.put("id", id);
        v.put("selected", 0);
        v.put("image_path", "");
        v.put("title", title);
        v.put("url", url);
        db().insert("tab", null, v);
        updateTab(id, title, url, image);
        selectTab(id);
        return tabs("id = ?", id).get(0);
    }

    void updateTab(String id, String title, String url, byte[] image) {
        ContentValues v = new ContentValues();
        v.put("title", title);
        v.put("url", url);
        if (image.length > 0) {
            File f = new File(dir(), "tabs/" + id + ".jpg");
            writeFile(f, image);
            v.put("image_path", f.getPath());
        }
        db().update("tab", v, "id = ?", new String[] {id});
    }

    void selectTab(String id) {
        db().execSQL("UPDATE tab SET selected = (id = ?)", new Object[] {id});
    }

    void deleteTab(String id) {
        new File(dir(), "tabs/" + id + ".jpg").delete();
        db().delete("tab", "id = ?", new String[] {id});
    }

    // --- trusted hosts

    void trust(String host) {
        ContentValues v = new ContentValues();
        v.put("host", host);
        db().insertWithOnConflict("trusted", null, v, SQLiteDatabase.CONFLICT_IGNORE);
    }

    boolean trusted(String host) {
        try (Cursor c = db().rawQuery("SELECT 1 FROM trusted WHERE host = ?", new String[] {host})) {
            return c.moveToFirst();
        }
    }

    static void writeFile(File f, byte[] data) {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
        } catch (Exception e) {
            throw new IllegalStateException("can't write " + f, e);
        }
    }
}
