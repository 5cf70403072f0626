// Stands in for the vendor's native core (not available here): its side of the nested wire layouts.
package nativecore;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.bridge.CallContext;
import app.bridge.PasswordManagerApi;
import app.bridge.PasswordManagerApi.UserPasswordInfo;

final class Wire {
    private Wire() {
    }

    static UserPasswordInfo emptyLogin() {
        UserPasswordInfo u = new UserPasswordInfo();
        u.ID = u.Name = u.NamePinyin = u.UserName = u.PlaintextPassword = u.CipherPassword = "";
        u.Url = u.AutoFillDomain = u.IconPath = u.Desc = u.AccountType = u.BackgroundColor = u.AndroidPackageName = "";
        u.AuthInfo = new PasswordManagerApi.AuthenticateInfo();
        u.AuthInfo.Secret = "";
        u.IconData = new byte[0];
        return u;
    }

    /** An authenticator entry: Id, Title, Countdown, Secret, Code, TouchTime (seconds, nanos). */
    static void writeAuth(CallContext ctx, String id, String title, String secret, Date touch) {
        String code = Totp.now(secret);
        ctx.writeString(id);
        ctx.writeString(title);
        ctx.writeInt(code.isEmpty() ? 0 : Totp.countdown());
        ctx.writeString(secret);
        ctx.writeString(code);
        long ms = touch == null ? 0 : touch.getTime();
        ctx.writeInt64(ms / 1000);
        ctx.writeInt64(ms % 1000 * 1000000);
    }

    /** Id, Title, Secret and TouchTime of an entry (Countdown and Code are the core's own). */
    static String[] readAuth(CallContext ctx) {
        String id = ctx.readString();
        String title = ctx.readString();
        ctx.readInt();
        String secret = ctx.readString();
        ctx.readString();
        ctx.readInt64();
        ctx.readInt64();
        return new String[] {id, title, secret};
    }

    static UserPasswordInfo readLogin(CallContext ctx) {
        UserPasswordInfo u = new UserPasswordInfo();
        u.ID = ctx.readString();
        u.Name = ctx.readString();
        u.NamePinyin = ctx.readString();
        u.UserName = ctx.readString();
        u.PlaintextPassword = ctx.readString();
        u.CipherPassword = ctx.readString();
        u.Url = ctx.readString();
        u.AutoFillDomain = ctx.readString();
        u.AuthInfo = new PasswordManagerApi.AuthenticateInfo();
        String[] auth = readAuth(ctx);
        u.AuthInfo.Id = auth[0];
        u.AuthInfo.Title = auth[1];
        u.AuthInfo.Secret = auth[2];
        u.IsTemplate = ctx.readBool();
        u.IconData = ctx.readByteSlice();
        u.IconPath = ctx.readString();
        u.Desc = ctx.readString();
        u.AccountType = ctx.readString();
        u.BackgroundColor = ctx.readString();
        u.AndroidPackageName = ctx.readString();
        u.IsFromWeb = ctx.readBool();
        return u;
    }

    static void writeLogin(CallContext ctx, UserPasswordInfo u) {
        ctx.writeString(u.ID);
        ctx.writeString(u.Name);
        ctx.writeString(u.NamePinyin);
        ctx.writeString(u.UserName);
        ctx.writeString(u.PlaintextPassword);
        ctx.writeString(u.CipherPassword);
        ctx.writeString(u.Url);
        ctx.writeString(u.AutoFillDomain);
        writeAuth(ctx, u.AuthInfo.Id, u.AuthInfo.Title, u.AuthInfo.Secret, u.AuthInfo.TouchTime);
        ctx.writeBool(u.IsTemplate);
        ctx.writeByteSlice(u.IconData);
        ctx.writeString(u.IconPath);
        ctx.writeString(u.Desc);
        ctx.writeString(u.AccountType);
        ctx.writeString(u.BackgroundColor);
        ctx.writeString(u.AndroidPackageName);
        ctx.writeBool(u.IsFromWeb);
    }

    static void writeLogins(CallContext ctx, List<UserPasswordInfo> list) {
        ctx.writeInt(list.size());
        for (UserPasswordInfo u : list) {
            writeLogin(ctx, u);
        }
    }

    /** PwdAccountsResp: groups, accounts, ErrMsg, ErrType. */
    static void writeAccounts(CallContext ctx, Map<String, List<UserPasswordInfo>> groups, List<UserPasswordInfo> accounts,
                              String errMsg, long errType) {
        ctx.writeInt(groups.size());
        for (Map.Entry<String, List<UserPasswordInfo>> g : groups.entrySet()) {
            ctx.writeString(g.getKey());
            writeLogins(ctx, g.getValue());
        }
        writeLogins(ctx, accounts);
        ctx.writeString(errMsg);
        ctx.writeInt(errType);
    }

    static void writeAccounts(CallContext ctx, List<UserPasswordInfo> accounts, String errMsg, long errType) {
        writeAccounts(ctx, Collections.emptyMap(), accounts, errMsg, errType);
    }
}
