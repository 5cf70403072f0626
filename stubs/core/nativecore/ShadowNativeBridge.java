// Stands in for the vendor's native core (not available here): NativeBridge.b, which serves calls 1 to 136.
package nativecore;

import android.util.Log;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import app.bridge.CallContext;
import app.bridge.NativeBridge;
import app.bridge.AuthenticatorClient.AuthenticateInfo;
import app.bridge.PasswordManagerApi.BookMarkInfo;
import app.bridge.PasswordManagerApi.TabInfo;
import app.bridge.PasswordManagerApi.UserPasswordInfo;
import app.bridge.BridgeDispatcher;

/**
 * Reads each call's arguments from the context in the wrappers' write order and writes its results
 * in their read order. Local work is done for real in SQLite; what needs the vendor's servers is
 * answered plainly (URLs on localhost, sign-in recorded locally, codes written to the log).
 */
@Implements(NativeBridge.class)
public class ShadowNativeBridge {
    private static final String TAG = "nativecore";
    private static final String SERVER = "http://localhost/";
    private static final long[] AUTO_LOCK_SECONDS = {60, 300, 600, 1800, 3600, 0};
    private static final String[] AUTO_LOCK_TITLES = {"1分钟", "5分钟", "10分钟", "30分钟", "1小时", "永不"};
    private static final long[] CLEAR_SECONDS = {30, 60, 120, 300, 0};
    private static final String[] CLEAR_TITLES = {"30秒", "1分钟", "2分钟", "5分钟", "永不"};
    private static final String FORM_JS = "(function(){var a=window.android;if(!a||!a.jsBridgeAction)return;"
            + "a.jsBridgeAction(['gSDPHasInputElement',String(document.querySelector('input[type=password]')!=null)]);"
            + "if(window.__formListener)return;window.__formListener=true;"
            + "document.addEventListener('submit',function(e){var f=e.target,p=f.querySelector('input[type=password]');"
            + "if(!p||!p.value)return;var n='',ins=f.querySelectorAll('input');"
            + "for(var i=0;i<ins.length&&ins[i]!==p;i++){var t=(ins[i].type||'text').toLowerCase();"
            + "if((t=='text'||t=='email'||t=='tel')&&ins[i].value)n=ins[i].value;}"
            + "a.jsBridgeAction(['form.submit',JSON.stringify({action:f.action||location.href,name:n,password:p.value,"
            + "title:document.title}),'']);},true);})();";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Object LOCK = new Object();

    private static Store store = new Store();
    private static Timers timers = new Timers();
    private static String smsCode = "";
    private static String resetCode = "";

    @Implementation
    protected static void b(int callNo, CallContext ctx) {
        Runnable callback;
        synchronized (LOCK) {
            callback = call(callNo, ctx);
        }
        if (callback != null) {
            callback.run();
        }
    }

    /** Stops the timers and closes the store (call 17 does the same before it opens a new one). */
    @Resetter
    public static void reset() {
        synchronized (LOCK) {
            timers.shutdown();
            timers = new Timers();
            store.close();
            smsCode = "";
            resetCode = "";
        }
    }

    /** Serves one call; returns the callback to Java that it answers with, if any. */
    private static Runnable call(int n, CallContext ctx) {
        switch (n) {
            case 1: {
                String code = ctx.readString();
                String key = twoFaKey();
                long now = Totp.nowSeconds();
                if (Totp.isValid(key) && (code.equals(Totp.code(key, now)) || code.equals(Totp.code(key, now - Totp.PERIOD)))) {
                    return callback(142);
                }
                return callback(143, Totp.isValid(key) ? "验证码错误，请重新输入。" : "该账号未绑定二次验证。");
            }
            case 2:
                return null;
            case 3: {
                String code = ctx.readString();
                if (!smsCode.isEmpty() && smsCode.equals(code)) {
                    smsCode = "";
                    return callback(146);
                }
                return callback(147, smsCode.isEmpty() ? "请先获取验证码。" : "验证码错误，请重新输入。");
            }
            case 4:
                smsCode = sixDigits();
                Log.i(TAG, "SMS verification code: " + smsCode);
                return null;
            case 5:
                smsCode = "";
                return null;
            case 6:
                ctx.writeInt(Totp.countdown());
                return null;
            case 7:
                for (String s : QrCodes.decode2fa(ctx.readString())) {
                    ctx.writeString(s);
                }
                return null;
            case 8:
                newAuth(ctx, ctx.readString(), Totp.normalize(ctx.readString()));
                return null;
            case 9:
                store.deleteAuth(ctx.readString());
                return null;
            case 10: {
                String[] a = Wire.readAuth(ctx);
                ctx.writeString(renameAuth(a[0], a[1].trim()));
                return null;
            }
            case 11: {
                String key = ctx.readString().toLowerCase(Locale.ROOT);
                writeAuthList(ctx, store.authList().stream()
                        .filter(a -> a.Title.toLowerCase(Locale.ROOT).contains(key)).collect(Collectors.toList()));
                return null;
            }
            case 12: {
                String id = ctx.readString();
                AuthenticateInfo a = store.authList().stream().filter(x -> x.Id.equals(id)).findFirst().orElse(null);
                if (a == null) {
                    Wire.writeAuth(ctx, "", "", "", null);
                } else {
                    Wire.writeAuth(ctx, a.Id, a.Title, a.Secret, a.TouchTime);
                }
                return null;
            }
            case 13:
                writeAuthList(ctx, store.authList());
                return null;
            case 14:
            case 87:
                ctx.writeString(Totp.now(ctx.readString()));
                return null;
            case 15:
                ctx.writeByteSlice(QrCodes.png(ctx.readString()));
                return null;
            case 16:
                ctx.readBool(); // is_prod: nothing here differs between environments
                return null;
            case 17: {
                String path = ctx.readString();
                reset();
                store.open(path);
                return null;
            }
            case 18:
                store.put("sys." + ctx.readString(), ctx.readString());
                return null;
            case 19:
                ctx.writeString(store.get("sys." + ctx.readString()));
                return null;
            case 20:
                store.wipe();
                return null;
            case 21:
                store.put("Pin", ctx.readString());
                return null;
            case 22:
                store.put("Pin", "");
                return null;
            case 23: {
                String pin = ctx.readString();
                String saved = store.get("Pin");
                ctx.writeString(saved.isEmpty() ? "尚未设置PIN码。" : saved.equals(pin) ? "" : "PIN码错误，请重新输入。");
                return null;
            }
            case 24:
                return null;
            case 25:
                ctx.writeString(store.get("Pin"));
                return null;
            case 26:
                store.setFlag("PinLockAuthenticator", ctx.readBool());
                return null;
            case 27:
                ctx.writeBool(store.flag("PinLockAuthenticator"));
                return null;
            case 28:
                store.setFlag("PinLockModifyPassword", ctx.readBool());
                return null;
            case 29:
                ctx.writeBool(store.flag("PinLockModifyPassword"));
                return null;
            case 30:
                store.setFlag("PinLockOpenApp", ctx.readBool());
                return null;
            case 31:
                ctx.writeBool(store.flag("PinLockOpenApp"));
                return null;
            case 32:
                store.setFlag("SetPinPageShown", true);
                return null;
            case 33:
                ctx.writeBool(store.flag("SetPinPageShown"));
                return null;
            case 34:
                store.setFlag("PrivacyPolicyShown", true);
                return null;
            case 35:
                ctx.writeBool(store.flag("PrivacyPolicyShown"));
                return null;
            case 36:
                store.addBookmark(ctx.readString(), ctx.readString());
                return null;
            case 37: {
                List<BookMarkInfo> list = store.bookmarks("");
                ctx.writeInt(list.size());
                for (BookMarkInfo b : list) {
                    writeBookmark(ctx, b);
                }
                return null;
            }
            case 38: {
                String url = ctx.readString();
                List<BookMarkInfo> list = url.isEmpty() ? new ArrayList<>() : store.bookmarks("url = ?", url);
                ctx.writeBool(!list.isEmpty());
                if (!list.isEmpty()) {
                    writeBookmark(ctx, list.get(0));
                }
                return null;
            }
            case 39:
                store.deleteBookmark(ctx.readString());
                return null;
            case 40:
            case 41:
                ctx.writeInt(0);
                return null;
            case 42: {
                String url = ctx.readString();
                ctx.readBool();
                ctx.writeString(url.matches("(?i)https?://\\S+") ? "" : "请输入正确的工作区地址。");
                ctx.writeInt(0);
                return null;
            }
            case 43:
                if (store.get("DeviceId").isEmpty()) {
                    store.put("DeviceId", UUID.randomUUID().toString());
                }
                ctx.writeString(store.get("DeviceId"));
                return null;
            case 44:
                ctx.readString();
                ctx.writeByteSlice(new byte[0]);
                return null;
            case 45: {
                boolean[] v = Logins.verify(ctx.readString());
                ctx.writeBool(Logins.allPass(v));
                for (boolean b : v) {
                    ctx.writeBool(b);
                }
                return null;
            }
            case 46:
            case 49:
            case 50:
            case 130:
                ctx.writeString("");
                return null;
            case 47:
                ctx.writeString(move(ctx.readString(), ctx.readString()));
                return null;
            case 48:
                ctx.writeString("网络不可用，请检查网络设置后重试。");
                return null;
            case 51:
                ctx.writeString(FORM_JS);
                return null;
            case 52:
                store.setFlag("GuidePageShown", true);
                return null;
            case 53:
                ctx.writeBool(store.flag("GuidePageShown"));
                return null;
            case 54:
                store.setFlag("DefaultAppSettingShown", true);
                return null;
            case 55:
                ctx.writeBool(store.flag("DefaultAppSettingShown"));
                return null;
            case 56:
                store.setFlag("LoginStatus", ctx.readBool());
                return null;
            case 57:
                ctx.writeBool(store.flag("LoginStatus"));
                return null;
            case 58:
                store.put("WorkTokenControllerUrl", ctx.readString());
                return null;
            case 59:
                ctx.writeString(store.get("WorkTokenControllerUrl"));
                return null;
            case 60:
                store.put("ShowWorkTokenPage", ctx.readString());
                return null;
            case 61:
                ctx.writeString(store.get("ShowWorkTokenPage"));
                return null;
            case 62:
                ctx.writeString(SERVER + "privacy.html");
                return null;
            case 63:
                ctx.writeString(SERVER + "workToken");
                return null;
            case 64:
            case 65:
                ctx.writeString(SERVER);
                return null;
            case 66:
                ctx.writeString(SERVER + "signIn");
                return null;
            case 67: {
                String appId = ctx.readString();
                ctx.writeString(appId.isEmpty() ? "" : SERVER + "appDetail?appId=" + encode(appId));
                return null;
            }
            case 68:
                ctx.writeString(handleUrl(ctx.readString().trim()));
                return null;
            case 69:
                ctx.writeBool(store.flag("LALockAuthenticator"));
                return null;
            case 70:
                ctx.writeBool(store.flag("LALockPasswordManager"));
                return null;
            case 71:
                ctx.writeBool(store.flag("LALockOpenApp"));
                return null;
            case 72:
                ctx.writeBool(store.flag("LALockModifyPassword"));
                return null;
            case 73:
                store.setFlag("LALockAuthenticator", ctx.readBool());
                return null;
            case 74:
                store.setFlag("LALockOpenApp", ctx.readBool());
                return null;
            case 75:
                store.setFlag("LALockModifyPassword", ctx.readBool());
                return null;
            case 76:
                store.setFlag("LALockPasswordManager", ctx.readBool());
                return null;
            case 77:
                ctx.writeBool(!store.flag("LALockAuthenticator") && !store.flag("LALockPasswordManager")
                        && !store.flag("LALockOpenApp") && !store.flag("LALockModifyPassword"));
                return null;
            case 78:
                ctx.writeBool(store.flag("LAGuideViewShownByPM"));
                return null;
            case 79:
                store.setFlag("LAGuideViewShownByPM", true);
                return null;
            case 80:
                ctx.writeBool(store.flag("LAGuideViewShownByAuth"));
                return null;
            case 81:
                store.setFlag("LAGuideViewShownByAuth", true);
                return null;
            case 82:
                ctx.writeBool(store.flag("AutoFillGuideViewShown"));
                store.setFlag("AutoFillGuideViewShown", true);
                return null;
            case 83:
            case 128:
                ctx.readString();
                ctx.writeInt(0);
                return null;
            case 84:
                ctx.writeString(Logins.randomPassword(ctx.readBool(), ctx.readBool(), ctx.readBool(), ctx.readInt()));
                return null;
            case 85:
                ctx.writeInt(Logins.strength(ctx.readString()));
                return null;
            case 86:
                webAutoFill(ctx, ctx.readString());
                return null;
            case 88: {
                String domain = ctx.readString().toLowerCase(Locale.ROOT);
                String user = ctx.readString();
                Wire.writeAccounts(ctx, store.accounts("").stream()
                        .filter(u -> (u.AutoFillDomain.equalsIgnoreCase(domain) || Logins.host(u.Url).equals(domain))
                                && u.UserName.equals(user))
                        .collect(Collectors.toList()), "", 0);
                return null;
            }
            case 89: {
                UserPasswordInfo u = store.account(ctx.readString());
                Wire.writeAccounts(ctx, u == null ? new ArrayList<>() : List.of(u), u == null ? "该登录信息不存在。" : "", 0);
                return null;
            }
            case 90:
                accountGroups(ctx, ctx.readString().toLowerCase(Locale.ROOT));
                return null;
            case 91:
                createAccounts(ctx);
                return null;
            case 92: {
                UserPasswordInfo in = Wire.readLogin(ctx);
                UserPasswordInfo stored = store.account(in.ID);
                if (stored == null) {
                    Wire.writeAccounts(ctx, new ArrayList<>(), "该登录信息不存在。", 0);
                    return null;
                }
                Logins.merge(stored, in);
                store.saveAccount(stored);
                Wire.writeAccounts(ctx, List.of(stored), "", 0);
                return null;
            }
            case 93: {
                long count = ctx.readInt();
                for (long i = 0; i < count; i++) {
                    store.deleteAccount(ctx.readString());
                }
                Wire.writeAccounts(ctx, new ArrayList<>(), "", 0);
                return null;
            }
            case 94: {
                String key = ctx.readString();
                List<UserPasswordInfo> list = readLogins(ctx);
                Wire.writeLogins(ctx, list.stream().filter(u -> Logins.matches(u, key)).collect(Collectors.toList()));
                return null;
            }
            case 95:
                try {
                    ctx.writeString(Logins.exportCsv(store.accounts(""), store.dir()).getPath());
                    ctx.writeString("");
                } catch (Exception e) {
                    ctx.writeString("");
                    ctx.writeString("导出失败：" + e.getMessage());
                }
                return null;
            case 96:
                ctx.writeString(importCsv(new File(ctx.readString())));
                return null;
            case 97:
                writeOptions(ctx, AUTO_LOCK_SECONDS, AUTO_LOCK_TITLES, autoLockSeconds());
                return null;
            case 98:
                writeOptions(ctx, CLEAR_SECONDS, CLEAR_TITLES, clearSeconds());
                return null;
            case 99:
                store.put("AutoLockTimeSecond", String.valueOf(ctx.readInt()));
                return null;
            case 100:
                store.put("ClearPasteboardTimeSecond", String.valueOf(ctx.readInt()));
                timers.restartClear(clearSeconds());
                return null;
            case 101:
                ctx.writeInt(autoLockSeconds());
                return null;
            case 102:
                ctx.writeInt(clearSeconds());
                return null;
            case 103:
                timers.restartClear(clearSeconds());
                return null;
            case 104:
                timers.stopLock();
                return null;
            case 105:
                ctx.writeBool(timers.isLockDue());
                return null;
            case 106:
                timers.resetLock(autoLockSeconds());
                return null;
            case 107:
                store.put("PasswordManagerSelectedTab", String.valueOf(ctx.readInt()));
                return null;
            case 108:
                ctx.writeInt(store.number("PasswordManagerSelectedTab", 1));
                return null;
            case 109:
                Wire.writeLogins(ctx, templates());
                return null;
            case 110:
                resetCode = sixDigits();
                Log.i(TAG, "PIN reset code for " + email() + ": " + resetCode);
                ctx.writeString("");
                return null;
            case 111: {
                String code = ctx.readString();
                boolean ok = !resetCode.isEmpty() && resetCode.equals(code);
                if (ok) {
                    resetCode = "";
                }
                ctx.writeString(ok ? "" : resetCode.isEmpty() ? "请先获取验证码。" : "验证码错误，请重新输入。");
                return null;
            }
            case 112:
                ctx.writeBool(!store.flag("PinLockAuthenticator") && !store.flag("PinLockModifyPassword")
                        && !store.flag("PinLockOpenApp") && !store.flag("PinLockPasswordManager"));
                return null;
            case 113:
                ctx.writeBool(store.flag("PinLockPasswordManager"));
                return null;
            case 114:
                store.setFlag("PinLockPasswordManager", ctx.readBool());
                return null;
            case 115:
                ctx.writeString(store.dir().getPath());
                return null;
            case 116:
                store.trust(host(ctx.readString()));
                return null;
            case 117:
                ctx.writeBool(store.trusted(host(ctx.readString())));
                return null;
            case 118:
                writeOptionalTab(ctx, store.tabs("selected = 1"));
                return null;
            case 119:
                store.deleteTab(ctx.readString());
                return null;
            case 120: {
                List<TabInfo> tabs = store.tabs("");
                ctx.writeInt(tabs.size());
                for (TabInfo t : tabs) {
                    writeTab(ctx, t);
                }
                return null;
            }
            case 121:
                writeOptionalTab(ctx, store.tabs("id = ?", ctx.readString()));
                return null;
            case 122:
                store.selectTab(ctx.readString());
                return null;
            case 123:
                store.updateTab(ctx.readString(), ctx.readString(), ctx.readString(), ctx.readByteSlice());
                return null;
            case 124:
                writeTab(ctx, store.newTab(ctx.readString(), ctx.readString(), ctx.readByteSlice()));
                return null;
            case 125:
                userInfo(ctx);
                return null;
            case 126: {
                String email = ctx.readString().trim();
                String password = ctx.readString();
                if (email.isEmpty() || password.isEmpty()) {
                    ctx.writeString("请输入邮箱和密码。");
                    return null;
                }
                store.put("UserEmail", email);
                store.put("UserPassword", password);
                ctx.writeString("");
                return null;
            }
            case 127:
                store.setFlag("LoginStatus", false);
                ctx.writeString("");
                return null;
            case 129:
                modifyPassword(ctx, ctx.readString(), ctx.readString());
                return null;
            case 131:
                ctx.readString();
                ctx.writeInt(0);
                return null;
            case 132:
            case 133:
            case 134:
                return null;
            case 135:
                ctx.writeString("1.0");
                return null;
            case 136:
                ctx.writeString("{\"version\":\"1.0\"}");
                return null;
            default:
                throw new IllegalArgumentException("no core call " + n);
        }
    }

    private static Runnable callback(int code, String... args) {
        return () -> {
            CallContext ctx = new CallContext();
            for (String a : args) {
                ctx.writeString(a);
            }
            BridgeDispatcher.gjFn(code, ctx);
        };
    }

    private static String sixDigits() {
        return String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            return s;
        }
    }

    private static String host(String s) {
        String h = Logins.host(s.trim());
        return h.isEmpty() ? s.trim().toLowerCase(Locale.ROOT) : h;
    }

    private static long autoLockSeconds() {
        return store.number("AutoLockTimeSecond", 300);
    }

    private static long clearSeconds() {
        return store.number("ClearPasteboardTimeSecond", 60);
    }

    // --- authenticator

    private static void newAuth(CallContext ctx, String title, String secret) {
        String dupId = "";
        long type = 0;
        String msg = "";
        List<AuthenticateInfo> list = store.authList();
        if (!Totp.isValid(secret)) {
            type = 12;
            msg = "密钥无效，请检查后重新输入。";
        } else if (list.stream().anyMatch(a -> a.Secret.equals(secret) && a.Title.equals(title))) {
            type = 3;
            msg = "该账号已存在。";
        } else if (list.stream().anyMatch(a -> a.Secret.equals(secret))) {
            type = 1;
            dupId = list.stream().filter(a -> a.Secret.equals(secret)).findFirst().get().Id;
            msg = "该账号已存在，请确定是否覆盖。";
        } else if (list.stream().anyMatch(a -> a.Title.equals(title))) {
            type = 2;
            msg = "该名称与已有账号名称重复，请重命名以便区分。";
        } else {
            store.addAuth(title, secret);
        }
        ctx.writeString(dupId);
        ctx.writeInt(type);
        ctx.writeString(msg);
    }

    private static String renameAuth(String id, String title) {
        List<AuthenticateInfo> list = store.authList();
        if (id.isEmpty() || list.stream().noneMatch(a -> a.Id.equals(id))) {
            return "该账号不存在。";
        }
        if (title.isEmpty()) {
            return "请输入账号名称。";
        }
        if (list.stream().anyMatch(a -> a.Title.equals(title) && !a.Id.equals(id))) {
            return "该名称与已有账号名称重复，请重命名以便区分。";
        }
        store.renameAuth(id, title);
        return "";
    }

    private static void writeAuthList(CallContext ctx, List<AuthenticateInfo> list) {
        ctx.writeInt(list.size());
        for (AuthenticateInfo a : list) {
            Wire.writeAuth(ctx, a.Id, a.Title, a.Secret, a.TouchTime);
        }
    }

    // --- password manager

    private static List<UserPasswordInfo> readLogins(CallContext ctx) {
        long count = ctx.readInt();
        List<UserPasswordInfo> list = new ArrayList<>();
        for (long i = 0; i < count; i++) {
            list.add(Wire.readLogin(ctx));
        }
        return list;
    }

    /** The query type names company or personal logins; anything else (QueryAccountTypeAll) gives all. */
    private static void accountGroups(CallContext ctx, String type) {
        String query = type.toLowerCase(Locale.ROOT);
        List<UserPasswordInfo> list = store.accounts("").stream()
                .filter(u -> query.contains(Logins.COMPANY) ? u.AccountType.equals(Logins.COMPANY)
                        : !query.contains(Logins.PERSONAL) || !u.AccountType.equals(Logins.COMPANY))
                .collect(Collectors.toList());
        Map<String, List<UserPasswordInfo>> groups = Logins.groups(list);
        List<UserPasswordInfo> sorted = new ArrayList<>();
        groups.values().forEach(sorted::addAll);
        Wire.writeAccounts(ctx, groups, sorted, "", 0);
    }

    private static void createAccounts(CallContext ctx) {
        List<UserPasswordInfo> list = readLogins(ctx);
        if (list.stream().anyMatch(Logins::isEmpty)) {
            Wire.writeAccounts(ctx, new ArrayList<>(), "请输入名称。", 3);
            return;
        }
        for (UserPasswordInfo u : list) {
            Logins.prepareNew(u);
            store.saveAccount(u);
        }
        Wire.writeAccounts(ctx, list, "", 0);
    }

    private static String importCsv(File f) {
        if (!f.isFile()) {
            return "文件不存在。";
        }
        try {
            List<UserPasswordInfo> list = Logins.importCsv(f);
            if (list == null) {
                return "文件格式不正确。";
            }
            for (UserPasswordInfo u : list) {
                Logins.prepareNew(u);
                store.saveAccount(u);
            }
            return "";
        } catch (Exception e) {
            return "导入失败：" + e.getMessage();
        }
    }

    private static List<UserPasswordInfo> templates() {
        List<UserPasswordInfo> list = new ArrayList<>();
        try (InputStream in = ShadowNativeBridge.class.getResourceAsStream("app_templates.csv")) {
            String text = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)).lines()
                    .filter(l -> !l.startsWith("#")).collect(Collectors.joining("\n"));
            List<List<String>> rows = Logins.parseCsv(text);
            for (List<String> row : rows.subList(1, rows.size())) {
                UserPasswordInfo u = Wire.emptyLogin();
                u.ID = row.get(0);
                u.Name = row.get(1);
                u.NamePinyin = Logins.pinyin(u.Name);
                u.Url = row.get(2);
                u.AutoFillDomain = Logins.host(u.Url);
                u.AndroidPackageName = row.get(3);
                u.IsTemplate = true;
                u.BackgroundColor = Logins.COLORS[list.size() % Logins.COLORS.length];
                list.add(u);
            }
        } catch (Exception e) {
            throw new IllegalStateException("app_templates.csv can't be read", e);
        }
        return list;
    }

    private static void writeOptions(CallContext ctx, long[] seconds, String[] titles, long selected) {
        ctx.writeInt(seconds.length);
        for (int i = 0; i < seconds.length; i++) {
            ctx.writeInt(seconds[i]);
            ctx.writeString(titles[i]);
            ctx.writeBool(seconds[i] == selected);
        }
    }

    private static void webAutoFill(CallContext ctx, String json) {
        String url = "";
        String user = "";
        String password = "";
        try {
            JSONObject o = new JSONObject(json);
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                String key = k.toLowerCase(Locale.ROOT);
                if (key.equals("url")) {
                    url = o.optString(k);
                } else if (key.equals("username") || key.equals("name")) {
                    user = o.optString(k);
                } else if (key.equals("password")) {
                    password = o.optString(k);
                }
            }
        } catch (Exception e) {
            // not JSON: nothing to fill
        }
        ctx.writeString(url);
        ctx.writeString(user);
        ctx.writeString(password);
    }

    // --- browser

    private static String handleUrl(String text) {
        if (text.isEmpty() || text.matches("(?i)[a-z][a-z0-9+.-]*://.*|(?i)(about|file|javascript|data|mailto|tel):.*")) {
            return text;
        }
        if (!text.matches(".*\\s.*") && (text.contains(".") || text.contains(":") || text.toLowerCase(Locale.ROOT).startsWith("localhost"))) {
            return "https://" + text;
        }
        return "https://www.baidu.com/s?wd=" + encode(text);
    }

    private static void writeBookmark(CallContext ctx, BookMarkInfo b) {
        ctx.writeString(b.ID);
        ctx.writeString(b.Title);
        ctx.writeString(b.Url);
        long ms = b.CreateTime.getTime();
        ctx.writeInt64(ms / 1000);
        ctx.writeInt64(ms % 1000 * 1000000);
        ctx.writeString(b.IconPath);
    }

    private static void writeTab(CallContext ctx, TabInfo t) {
        ctx.writeString(t.Id);
        ctx.writeBool(t.IsSelected);
        ctx.writeString(t.ImageCachePath);
        ctx.writeString(t.Title);
        ctx.writeString(t.Url);
    }

    private static void writeOptionalTab(CallContext ctx, List<TabInfo> tabs) {
        ctx.writeBool(!tabs.isEmpty());
        if (!tabs.isEmpty()) {
            writeTab(ctx, tabs.get(0));
        }
    }

    private static String move(String from, String to) {
        try {
            new File(to).getAbsoluteFile().getParentFile().mkdirs();
            Files.move(new File(from).toPath(), new File(to).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return "";
        } catch (Exception e) {
            return "移动文件失败：" + e.getMessage();
        }
    }

    // --- the account (sign-in happens in the web page; the core keeps what it is told)

    private static String email() {
        String email = store.get("UserEmail");
        return email.isEmpty() ? store.get("sys.Key_Email") : email;
    }

    /** The account's 2FA key, as recorded with SaveSysInfo("Key_TwoFaKey", …). */
    private static String twoFaKey() {
        return store.get("sys.Key_TwoFaKey");
    }

    private static void userInfo(CallContext ctx) {
        boolean in = store.flag("LoginStatus");
        String email = in ? email() : "";
        ctx.writeString(email.isEmpty() ? "" : UUID.nameUUIDFromBytes(email.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8)).toString());
        ctx.writeString(email);
        ctx.writeString(email.contains("@") ? email.substring(0, email.indexOf('@')) : email);
        ctx.writeString("");
        ctx.writeString(in ? twoFaKey() : "");
        ctx.writeString(in ? "" : "未登录，请先登录。");
    }

    private static void modifyPassword(CallContext ctx, String oldPassword, String newPassword) {
        String recorded = store.get("UserPassword");
        String type = "ErrorTypeOriginField";
        String msg = "";
        if (oldPassword.isEmpty()) {
            msg = "请输入原密码。";
        } else if (!recorded.isEmpty() && !recorded.equals(oldPassword)) {
            msg = "原密码错误。";
        } else if (!Logins.allPass(Logins.verify(newPassword))) {
            type = "ErrorTypeNewField";
            msg = "新密码需包含大小写字母、数字和特殊符号，且不少于8位。";
        } else if (newPassword.equals(oldPassword)) {
            type = "ErrorTypeNewField";
            msg = "新密码不能与原密码相同。";
        } else {
            store.put("UserPassword", newPassword);
        }
        ctx.writeBool(!msg.isEmpty());
        if (!msg.isEmpty()) {
            ctx.writeString(type);
            ctx.writeString(msg);
        }
    }
}
