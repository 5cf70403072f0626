// Stands in for the vendor's native core (not available here): the password manager's rules (names, groups, CSV, passwords).
package nativecore;

import android.icu.text.Transliterator;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import app.bridge.PasswordManagerApi.UserPasswordInfo;

final class Logins {
    static final String COMPANY = "company";
    static final String PERSONAL = "personal";
    static final String[] COLORS = {"679FE6", "78BF73", "8C73E6", "E07B7B"};
    private static final String[] CSV_HEADER = {"name", "url", "username", "password", "note", "totp"};
    private static final SecureRandom RANDOM = new SecureRandom();
    private static Transliterator latin;

    private Logins() {
    }

    /** The name spelled in lower-case Latin letters (Chinese as pinyin), without spaces. */
    static synchronized String pinyin(String name) {
        String s = name;
        try {
            if (latin == null) {
                latin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            s = latin.transliterate(name);
        } catch (RuntimeException e) {
            // no transliteration data: the name as it is
        }
        return s.replaceAll("\\s", "").toLowerCase(Locale.ROOT);
    }

    /** A-Z for a name whose pinyin starts with a letter, else "#". */
    static String letter(UserPasswordInfo u) {
        char c = u.NamePinyin.isEmpty() ? '#' : Character.toUpperCase(u.NamePinyin.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    /** Sorted by pinyin and grouped by letter: A to Z, then "#". */
    static Map<String, List<UserPasswordInfo>> groups(List<UserPasswordInfo> list) {
        List<UserPasswordInfo> sorted = new ArrayList<>(list);
        sorted.sort((a, b) -> a.NamePinyin.compareToIgnoreCase(b.NamePinyin));
        Map<String, List<UserPasswordInfo>> groups = new TreeMap<>((a, b) -> a.equals(b) ? 0 : a.equals("#") ? 1 : b.equals("#") ? -1 : a.compareTo(b));
        for (UserPasswordInfo u : sorted) {
            groups.computeIfAbsent(letter(u), k -> new ArrayList<>()).add(u);
        }
        return groups;
    }

    static String host(String url) {
        if (url.isEmpty()) {
            return "";
        }
        try {
            String h = new URI(url.contains("://") ? url : "https://" + url).getHost();
            return h == null ? "" : h.toLowerCase(Locale.ROOT);
        } catch (Exception e) {
            return "";
        }
    }

    static boolean isEmpty(UserPasswordInfo u) {
        return u.Name.isEmpty() && u.UserName.isEmpty() && u.PlaintextPassword.isEmpty() && u.Url.isEmpty();
    }

    /** Fills in what a new login gets from the core: ID, pinyin, colour, type and domain. */
    static void prepareNew(UserPasswordInfo u) {
        u.ID = Store.newId();
        u.NamePinyin = pinyin(u.Name);
        u.BackgroundColor = COLORS[RANDOM.nextInt(COLORS.length)];
        u.AccountType = PERSONAL;
        if (u.AutoFillDomain.isEmpty()) {
            u.AutoFillDomain = host(u.Url);
        }
    }

    /** Applies an edit to a stored login; what the edit leaves empty is kept. */
    static void merge(UserPasswordInfo stored, UserPasswordInfo in) {
        stored.Name = in.Name;
        stored.NamePinyin = pinyin(in.Name);
        stored.UserName = in.UserName;
        stored.PlaintextPassword = in.PlaintextPassword;
        stored.Url = in.Url;
        stored.AutoFillDomain = in.AutoFillDomain.isEmpty() ? host(in.Url) : in.AutoFillDomain;
        stored.Desc = in.Desc;
        stored.AuthInfo.Secret = in.AuthInfo.Secret;
        stored.IsTemplate = in.IsTemplate;
        stored.IsFromWeb = stored.IsFromWeb || in.IsFromWeb;
        stored.IconData = in.IconData;
        if (!in.IconPath.isEmpty()) {
            stored.IconPath = in.IconPath;
        }
        if (!in.AccountType.isEmpty()) {
            stored.AccountType = in.AccountType;
        }
        if (!in.BackgroundColor.isEmpty()) {
            stored.BackgroundColor = in.BackgroundColor;
        }
        if (!in.AndroidPackageName.isEmpty()) {
            stored.AndroidPackageName = in.AndroidPackageName;
        }
    }

    static boolean matches(UserPasswordInfo u, String key) {
        String k = key.toLowerCase(Locale.ROOT);
        for (String s : new String[] {u.Name, u.NamePinyin, u.UserName, u.Url}) {
            if (s.toLowerCase(Locale.ROOT).contains(k)) {
                return true;
            }
        }
        return false;
    }

    // --- CSV: export, and import of what export writes (or any file with these column names)

    static File exportCsv(List<UserPasswordInfo> list, File dir) throws Exception {
        StringBuilder sb = new StringBuilder();
        csvRow(sb, CSV_HEADER);
        for (UserPasswordInfo u : list) {
            csvRow(sb, new String[] {u.Name, u.Url, u.UserName, u.PlaintextPassword, u.Desc, u.AuthInfo.Secret});
        }
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT).format(new Date());
        File f = new File(dir, "passwords_" + stamp + ".csv");
        Files.write(f.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
        return f;
    }

    private static void csvRow(StringBuilder sb, String[] fields) {
        for (int i = 0; i < fields.length; i++) {
            String f = fields[i];
            if (i > 0) {
                sb.append(',');
            }
            if (f.matches("(?s).*[\",\r\n].*")) {
                sb.append('"').append(f.replace("\"", "\"\"")).append('"');
            } else {
                sb.append(f);
            }
        }
        sb.append("\r\n");
    }

    /** The logins in a CSV file; null when its header has no password column. */
    static List<UserPasswordInfo> importCsv(File f) throws Exception {
        String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).replace("\uFEFF", "");
        List<List<String>> rows = parseCsv(text);
        if (rows.isEmpty()) {
            return null;
        }
        List<String> header = new ArrayList<>();
        for (String h : rows.get(0)) {
            header.add(h.trim().toLowerCase(Locale.ROOT));
        }
        int name = column(header, "name", "title");
        int url = column(header, "url", "website", "login_uri");
        int user = column(header, "username", "login_username");
        int password = column(header, "password", "login_password");
        int note = column(header, "note", "notes");
        int totp = column(header, "totp", "login_totp");
        if (password < 0) {
            return null;
        }
        List<UserPasswordInfo> list = new ArrayList<>();
        for (List<String> row : rows.subList(1, rows.size())) {
            UserPasswordInfo u = Wire.emptyLogin();
            u.Name = cell(row, name);
            u.Url = cell(row, url);
            u.UserName = cell(row, user);
            u.PlaintextPassword = cell(row, password);
            u.Desc = cell(row, note);
            u.AuthInfo.Secret = cell(row, totp);
            if (!isEmpty(u)) {
                list.add(u);
            }
        }
        return list;
    }

    private static int column(List<String> header, String... names) {
        for (String n : names) {
            int i = header.indexOf(n);
            if (i >= 0) {
                return i;
            }
        }
        return -1;
    }

    private static String cell(List<String> row, int i) {
        return i >= 0 && i < row.size() ? row.get(i) : "";
    }

    static List<List<String>> parseCsv(String text) {
        List<List<String>> rows = new ArrayList<>();
        List<String> row = new ArrayList<>();
        StringBuilder cell = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (quoted) {
                if (c == '"' && i + 1 < text.length() && text.charAt(i + 1) == '"') {
                    cell.append('"');
                    i++;
                } else if (c == '"') {
                    quoted = false;
                } else {
                    cell.append(c);
                }
            } else if (c == '"') {
                quoted = true;
            } else if (c == ',') {
                row.add(cell.toString());
                cell.setLength(0);
            } else if (c == '\n' || c == '\r') {
                if (c == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n') {
                    i++;
                }
                row.add(cell.toString());
                cell.setLength(0);
                rows.add(row);
                row = new ArrayList<>();
            } else {
                cell.append(c);
            }
        }
        if (cell.length() > 0 || !row.isEmpty()) {
            row.add(cell.toString());
            rows.add(row);
        }
        rows.removeIf(r -> r.size() == 1 && r.get(0).isEmpty());
        return rows;
    }

    // --- passwords

    static String randomPassword(boolean upper, boolean number, boolean mark, long length) {
        List<String> classes = new ArrayList<>(Arrays.asList("abcdefghijklmnopqrstuvwxyz"));
        if (upper) {
            classes.add("ABCDEFGHIJKLMNOPQRSTUVWXYZ");
        }
        if (number) {
            classes.add("0123456789");
        }
        if (mark) {
            classes.add("!@#$%^&*()-_=+[]{};:,.?");
        }
        int n = (int) Math.max(length <= 0 ? 16 : length, classes.size());
        String all = String.join("", classes);
        List<Character> chars = new ArrayList<>();
        for (String c : classes) {
            chars.add(c.charAt(RANDOM.nextInt(c.length())));
        }
        while (chars.size() < n) {
            chars.add(all.charAt(RANDOM.nextInt(all.length())));
        }
        Collections.shuffle(chars, RANDOM);
        StringBuilder sb = new StringBuilder();
        for (char c : chars) {
            sb.append(c);
        }
        return sb.toString();
    }

    /** Upper, Lower, Number, Special, Length (at least 8). */
    static boolean[] verify(String p) {
        boolean[] r = new boolean[5];
        for (char c : p.toCharArray()) {
            if (c >= 'A' && c <= 'Z') {
                r[0] = true;
            } else if (c >= 'a' && c <= 'z') {
                r[1] = true;
            } else if (c >= '0' && c <= '9') {
                r[2] = true;
            } else if (c > ' ' && c < 127) {
                r[3] = true;
            }
        }
        r[4] = p.length() >= 8;
        return r;
    }

    static boolean allPass(boolean[] v) {
        return v[0] && v[1] && v[2] && v[3] && v[4];
    }

    /** 0 bad, 1 weak, 2 normal, 3 strong. */
    static long strength(String p) {
        boolean[] v = verify(p);
        int classes = (v[0] ? 1 : 0) + (v[1] ? 1 : 0) + (v[2] ? 1 : 0) + (v[3] ? 1 : 0);
        if (p.length() < 6) {
            return 0;
        }
        if (classes <= 1 || p.length() < 8) {
            return 1;
        }
        return classes >= 3 && p.length() >= 12 ? 3 : 2;
    }
}
