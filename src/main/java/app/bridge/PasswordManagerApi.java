/*
 * Exposes static calls that cross a bridge channel. Each method packs its arguments into a
 * CallContext, passes it to BridgeDispatcher.Channel.forwardCall with a per-call identifier, then
 * unpacks the reply from that same context and frees it. The nested classes are plain records
 * whose fields travel by position: the private _kmgGaoc_Marshal_ helpers write them and the
 * _kmgGaoc_Unmarshal_ helpers read them back, calling each other for nested records and counted
 * lists. Calls arriving from the other side enter through the kmgGaoc_java_ methods, which read
 * their arguments from the supplied context and hand them to notifier classes. Nothing is cached
 * between calls, so the only shared piece is the channel. Every write and read must follow the
 * other side's sequence, and all reads must finish before free.
 */
package app.bridge;


import java.util.Date;

/**
 * 账户密码 桥接服务
 */
public final class PasswordManagerApi {

    /**
     * Decoded as ErrorType then ErrorMsg. ModifyUserPassword__NotAllowedInMainThread returns an
     * instance only when the presence flag is true, and null otherwise.
     */
    public static final class ModifyPasswordError {
        public String ErrorMsg;
        public String ErrorType;
    }

    /**
     * Decoded in declared field order by _kmgGaoc_Unmarshal_AppSearchResp.
     */
    public static final class AppSearchResult {
        /**
         * Filled by _kmgGaoc_Unmarshal_AppSearchResp, one record for each element of the counted
         * list that SearchApp__NotAllowedInMainThread reads.
         */
        public String AppId;
        public String AppName;
        public String AppUrl;
        /**
         * A long read with readInt, between AppUrl and AppIconImgId. Nothing on this side derives
         * it from AppName, so it holds only what the other side sent.
         */
        public long AppNameLen;
        public String AppIconImgId;
        /**
         * IsSupport and HasAccessErr are the last two values of each record. In a list, the next
         * element's AppId starts right after HasAccessErr.
         */
        public boolean IsSupport;
        public boolean HasAccessErr;
    }

    /**
     * Written as Email then Password by _kmgGaoc_Marshal_UserLoginReq.
     */
    public static final class UserLoginRequest {
        /**
         * With Password, this is the whole login request; UserLogin_NotAllowedInMainThread writes
         * nothing else for a login.
         */
        public String Email;
        public String Password;
    }

    /**
     * Decoded as AccountGroups, Accounts, ErrMsg, ErrType, not in declaration order. After
     * decoding, both arrays are never null; a zero count gives an empty array.
     */
    public static final class PwdAccountsResp {
        /**
         * A long read with readInt as the very last value of the reply. This class only carries
         * the number and gives it no meaning.
         */
        public long ErrType;
        public String ErrMsg;
        /**
         * Groups and the flat Accounts list are decoded independently, and nothing on this side
         * links or de-duplicates entries between them.
         */
        public UserPasswordGroupInfo[] AccountGroups;
        public UserPasswordInfo[] Accounts;
    }

    /**
     * Filled only as the User part of UserInfoResp: five strings read in declared order.
     */
    public static final class NodeUserInfo {
        public String UserId;
        public String Email;
        public String UserName;
        public String PhoneNumber;
        public String TwoFaKey;
    }

    /**
     * Decoded the same way in two places. In CheckUrlIsCollect it sits behind a presence flag; in
     * GetBookMarkList a count sets how many records follow, with no flag per element.
     */
    public static final class BookMarkInfo {
        public String ID;
        public String Title;
        public String Url;
        /**
         * Rebuilt from seconds plus nanos at millisecond precision; see
         * _kmgGaoc_Unmarshal_BookMarkInfo.
         */
        public Date CreateTime;
        /**
         * Read after the two time values, so it closes each bookmark record. In a list, the next
         * element's ID follows it directly.
         */
        public String IconPath;
    }

    /**
     * Built only by GetUserInfo__NotAllowedInMainThread, which returns it without a presence flag,
     * so the wrapper itself is never null.
     */
    public static final class UserInfoResp {
        public NodeUserInfo User;
        public String ErrMsg;
    }

    /**
     * PasswordInfoList is never null after decoding; a zero count yields an empty array.
     */
    public static final class UserPasswordGroupInfo {
        /**
         * Read at the start of each group, ahead of the group's entry count.
         */
        public String FirstLetter;
        public UserPasswordInfo[] PasswordInfoList;
    }

    /**
     * Returned by JsonStringToWebAutoFill, which only sends the JSON text and reads these three
     * strings back, so the parsing happens on the other side of the channel.
     */
    public static final class WebAutoFillInfo {
        public String Url;
        public String Username;
        public String Password;
    }

    /**
     * Sent as three booleans and then Length, in declared order. The null case is handled in
     * RandomPassword.
     */
    public static final class RandomPasswordReq {
        public boolean NeedUpperCase;
        public boolean NeedNumber;
        public boolean NeedMark;
        /**
         * Sent with writeInt after the three flags. This class does not check it against any
         * range, so 0 or a negative value goes across as given.
         */
        public long Length;
    }

    public static final class InitSdpClientResp {
        public String ErrMsg;
        /**
         * A long read with readInt after ErrMsg. GetLocalProxyPort and InitSdpLocalProxy also
         * return a number, but as a bare long outside any record.
         */
        public long Port;
    }

    /**
     * PasswordVerify allocates this before the call and fills it without a presence flag, so the
     * method always returns an instance.
     */
    public static final class PasswordVerifyInfo {
        /**
         * Taken as sent. It is not computed here from the five flags after it, so this side does
         * not force it to agree with them.
         */
        public boolean AllPass;
        public boolean Upper;
        public boolean Lower;
        public boolean Number;
        public boolean Special;
        public boolean Length;
    }

    /**
     * Built by ExportPasswordManagerInfoCsv__NotAllowedInMainThread. FilePath is read before
     * ErrMsg and there is no presence flag, so the object is always returned.
     */
    public static final class ExportPasswordManagerResp {
        public String FilePath;
        public String ErrMsg;
    }

    /**
     * The fields are marshalled and unmarshalled in exactly the declared order. AuthInfo is a
     * nested block placed between AutoFillDomain and IsTemplate, and it is always present on the
     * wire. Adding or moving a field means changing both _kmgGaoc_Marshal_UserPasswordInfo and
     * _kmgGaoc_Unmarshal_UserPasswordInfo, and the other side of the channel, together.
     */
    public static final class UserPasswordInfo {
        public String ID;
        public String Name;
        public String NamePinyin;
        public String UserName;
        public String PlaintextPassword;
        public String CipherPassword;
        public String Url;
        public String AutoFillDomain;
        /**
         * Callers may leave this null when building a record to send. The marshal helper then
         * stores a fresh empty AuthenticateInfo here before writing it.
         */
        public AuthenticateInfo AuthInfo;
        public boolean IsTemplate;
        /**
         * The only byte payload in the record, carried by writeByteSlice and readByteSlice between
         * IsTemplate and IconPath.
         */
        public byte[] IconData;
        public String IconPath;
        public String Desc;
        public String AccountType;
        public String BackgroundColor;
        public String AndroidPackageName;
        /**
         * The last value of the record on the wire. In a counted list, the next element's ID
         * follows directly.
         */
        public boolean IsFromWeb;
    }

    /**
     * The same shape is used for both the auto-lock and the clear-pasteboard option lists. It is
     * decoded as Second, Title, IsSelected.
     */
    public static final class LockTimeInfo {
        /**
         * Read with readInt as the first value of each option. SaveAutoLockTimeSecond and
         * SaveClearPasteboardTimeSecond take a long of the same type and send it with writeInt.
         */
        public long Second;
        public String Title;
        /**
         * Taken as sent. Nothing here ensures that exactly one option in a returned list is
         * selected.
         */
        public boolean IsSelected;
    }

    /**
     * Returned in arrays by GetLocalStorageByUrl, Key then Value for each pair, with nothing
     * between pairs.
     */
    public static final class LSPair {
        public String Key;
        public String Value;
    }

    /**
     * TouchTime travels as two int64 values, seconds then nanos. A null value is sent as zeros and
     * decodes back as the epoch.
     */
    public static final class AuthenticateInfo {
        public String Id;
        public String Title;
        /**
         * Written and read as a plain long with writeInt and readInt, between Title and Secret.
         */
        public long Countdown;
        public String Secret;
        public String Code;
        public Date TouchTime;
    }

    /**
     * Returned three ways: behind a presence flag by GetSelectedTab and GetTab, as a counted list
     * by GetTabList, and with no flag at all by NewTab.
     */
    public static final class TabInfo {
        public String Id;
        public boolean IsSelected;
        public String ImageCachePath;
        public String Title;
        public String Url;
    }

    /**
     * Every call follows the same shape: create a context, write the arguments in order, forward,
     * read the results in the order the other side writes them, then free. All reads must happen
     * before free, because the result values come from this context.
     */
    public static final boolean CheckAndSetIsAutoFillGuideViewShown() {
        CallContext ctx = new CallContext();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_CheckAndSetIsAutoFillGuideViewShown, ctx);
        // The reply is read as soon as forwardCall returns, so the other side must have written
        // its boolean into ctx by then.
        boolean ret = ctx.readBool();
        ctx.free();
        return ret;
    }

    /**
     * Sends one boolean and reads nothing back, so free follows the forward directly.
     */
    public static final void SaveLALockAuthenticator(boolean isLock) {
        CallContext ctx = new CallContext();
        ctx.writeBool(isLock);
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_SaveLALockAuthenticator, ctx);
        ctx.free();
    }

    /**
     * Same shape as the other Check methods: no arguments, and one boolean reply read before free.
     */
    public static final boolean CheckIsLAGuideViewShownByAuth() {
        CallContext ctx = new CallContext();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_CheckIsLAGuideViewShownByAuth, ctx);
        boolean ret = ctx.readBool();
        ctx.free();
        return ret;
    }

    public static final void SaveLAGuideViewShownByAuth() {
        // When nothing is sent or returned, a null context is passed, and nothing is allocated or
        // freed.
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_SaveLAGuideViewShownByAuth, null);
    }

    public static final boolean CheckIsLAGuideViewShownByPM() {
        CallContext ctx = new CallContext();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_CheckIsLAGuideViewShownByPM, ctx);
        boolean ret = ctx.readBool();
        ctx.free();
        return ret;
    }

    /**
     * No argument is written; the single boolean reply is returned unchanged.
     */
    public static final boolean CheckIsDefaultAppSettingShown() {
        CallContext ctx = new CallContext();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_CheckIsDefaultAppSettingShown, ctx);
        boolean ret = ctx.readBool();
        ctx.free();
        return ret;
    }

    public static final boolean CheckIsGuidePageShown() {
        CallContext ctx = new CallContext();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_CheckIsGuidePageShown, ctx);
        boolean ret = ctx.readBool();
        ctx.free();
        return ret;
    }

    /**
     * No arguments and no reply, so the null-context form is used, as in
     * SaveLAGuideViewShownByAuth.
     */
    public static final void SaveLAGuideViewShownByPM() {
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_SaveLAGuideViewShownByPM, null);
    }

    /**
     * The flag is the whole request; there is no reply to read.
     */
    public static final void SaveLALockOpenApp(boolean isLock) {
        CallContext ctx = new CallContext();
        ctx.writeBool(isLock);
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_SaveLALockOpenApp, ctx);
        ctx.free();
    }

    public static final boolean CheckIsLALockOpenApp() {
        CallContext ctx = new CallContext();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_CheckIsLALockOpenApp, ctx);
        boolean ret = ctx.readBool();
        ctx.free();
        return ret;
    }

    public static final boolean CheckIsAllPinUnlock() {
        CallContext ctx = new CallContext();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_CheckIsAllPinUnlock, ctx);
        boolean ret = ctx.readBool();
        ctx.free();
        return ret;
    }

    public static final void SaveLALockPasswordManager(boolean isLock) {
        CallContext ctx = new CallContext();
        ctx.writeBool(isLock);
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_SaveLALockPasswordManager, ctx);
        ctx.free();
    }

    public static final boolean CheckIsLALockAuthenticator() {
        CallContext ctx = new CallContext();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_CheckIsLALockAuthenticator, ctx);
        boolean ret = ctx.readBool();
        ctx.free();
        return ret;
    }

    /**
     * The login flag goes across as a single boolean. kmgGaoc_java_triggerUserLoginStatusChanged
     * is the separate inbound path by which a login flag arrives from the other side.
     */
    public static final void SaveLoginStatus(boolean isLogin) {
        CallContext ctx = new CallContext();
        ctx.writeBool(isLogin);
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_SaveLoginStatus, ctx);
        ctx.free();
    }

    /**
     * No value travels either way, so only the call identifier reaches the channel.
     */
    public static final void SaveGuidePageShown() {
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_SaveGuidePageShown, null);
    }

    public static final void SaveDefaultAppSettingShown() {
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_SaveDefaultAppSettingShown, null);
    }

    /**
     * Writes one boolean. CheckIsLALockModifyPassword reads a boolean back under its own call
     * identifier, and this class holds no value between the two calls.
     */
    public static final void SaveLALockModifyPassword(boolean isLock) {
        CallContext ctx = new CallContext();
        ctx.writeBool(isLock);
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_SaveLALockModifyPassword, ctx);
        ctx.free();
    }

    public static final boolean CheckIsAllLAUnlock() {
        CallContext ctx = new CallContext();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_CheckIsAllLAUnlock, ctx);
        boolean ret = ctx.readBool();
        ctx.free();
        return ret;
    }

    public static final boolean CheckIsLALockModifyPassword() {
        CallContext ctx = new CallContext();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_CheckIsLALockModifyPassword, ctx);
        boolean ret = ctx.readBool();
        ctx.free();
        return ret;
    }

    public static final boolean CheckIsPinLockPasswordManager() {
        CallContext ctx = new CallContext();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_CheckIsPinLockPasswordManager, ctx);
        boolean ret = ctx.readBool();
        ctx.free();
        return ret;
    }

    /**
     * Writes one boolean. CheckIsPinLockPasswordManager reads a boolean back through a separate
     * call, and this class keeps no copy in between.
     */
    public static final void SavePinLockPasswordManager(boolean isLock) {
        CallContext ctx = new CallContext();
        ctx.writeBool(isLock);
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_SavePinLockPasswordManager, ctx);
        ctx.free();
    }

    public static final boolean CheckIsLALockPasswordManager() {
        CallContext ctx = new CallContext();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_CheckIsLALockPasswordManager, ctx);
        boolean ret = ctx.readBool();
        ctx.free();
        return ret;
    }

    /**
     * Reads one boolean reply and returns it unchanged; it is the read-side call to pair with
     * SaveLoginStatus.
     */
    public static final boolean CheckIsLoginStatus() {
        CallContext ctx = new CallContext();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_CheckIsLoginStatus, ctx);
        boolean ret = ctx.readBool();
        ctx.free();
        return ret;
    }

    /**
     * The String getters like this one read exactly one string after the forward. The value is
     * returned as readString yields it, with no default added here.
     */
    public static final String GetWorkTokenUrl() {
        CallContext ctx = new CallContext();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetWorkTokenUrl, ctx);
        String ret = ctx.readString();
        ctx.free();
        return ret;
    }

    public static final String GetTwoFaType() {
        CallContext ctx = new CallContext();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetTwoFaType, ctx);
        String ret = ctx.readString();
        ctx.free();
        return ret;
    }

    public static final String GetPrivacyPolicyUrl() {
        CallContext ctx = new CallContext();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetPrivacyPolicyUrl, ctx);
        String ret = ctx.readString();
        ctx.free();
        return ret;
    }

    public static final String GetIndexHtml() {
        CallContext ctx = new CallContext();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetIndexHtml, ctx);
        String ret = ctx.readString();
        ctx.free();
        return ret;
    }

    public static final String GetClientUIIndexUrl() {
        CallContext ctx = new CallContext();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetClientUIIndexUrl, ctx);
        String ret = ctx.readString();
        ctx.free();
        return ret;
    }

    public static final String GetShowWorkTokenPage() {
        CallContext ctx = new CallContext();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetShowWorkTokenPage, ctx);
        String ret = ctx.readString();
        ctx.free();
        return ret;
    }

    public static final String GetFormListenerJs() {
        CallContext ctx = new CallContext();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetFormListenerJs, ctx);
        String ret = ctx.readString();
        ctx.free();
        return ret;
    }

    public static final String GetDbWorkTokenControllerUrl() {
        CallContext ctx = new CallContext();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetDbWorkTokenControllerUrl, ctx);
        String ret = ctx.readString();
        ctx.free();
        return ret;
    }

    public static final String GetClientUISignInUrl() {
        CallContext ctx = new CallContext();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetClientUISignInUrl, ctx);
        String ret = ctx.readString();
        ctx.free();
        return ret;
    }

    public static final String GetClientUIDomain() {
        CallContext ctx = new CallContext();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetClientUIDomain, ctx);
        String ret = ctx.readString();
        ctx.free();
        return ret;
    }

    /**
     * appId is passed to writeString unchanged, even when null, and the single string reply is
     * returned as it is.
     */
    public static final String GetAppDetailUrl(String appId) {
        CallContext ctx = new CallContext();
        ctx.writeString(appId);
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetAppDetailUrl, ctx);
        String ret = ctx.readString();
        ctx.free();
        return ret;
    }

    public static final String GetAuthAppDetailHtml() {
        CallContext ctx = new CallContext();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetAuthAppDetailHtml, ctx);
        String ret = ctx.readString();
        ctx.free();
        return ret;
    }

    public static final String GetApiErrorNetworkDisable() {
        CallContext ctx = new CallContext();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetApiErrorNetworkDisable, ctx);
        String ret = ctx.readString();
        ctx.free();
        return ret;
    }

    public static final long GetLocalProxyPort() {
        CallContext ctx = new CallContext();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetLocalProxyPort, ctx);
        // The int read from the context is returned as a long without narrowing.
        long ret = ctx.readInt();
        ctx.free();
        return ret;
    }

    /**
     * Sends one string and reads nothing back; this class keeps no copy of the value.
     */
    public static final void SaveWorkTokenControllerUrl(String url) {
        CallContext ctx = new CallContext();
        ctx.writeString(url);
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_SaveWorkTokenControllerUrl, ctx);
        ctx.free();
    }

    public static final void SaveShowWorkTokenPage(String showWorkTokenPage) {
        CallContext ctx = new CallContext();
        ctx.writeString(showWorkTokenPage);
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_SaveShowWorkTokenPage, ctx);
        ctx.free();
    }

    /**
     * Sends two paths and returns the single string reply without interpreting it.
     */
    public static final String MoveDownloadFile(String downloadPath, String newPath) {
        CallContext ctx = new CallContext();
        // The source path is written before the target path, and the order is positional.
        ctx.writeString(downloadPath);
        ctx.writeString(newPath);
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_MoveDownloadFile, ctx);
        String ret = ctx.readString();
        ctx.free();
        return ret;
    }

    /**
     * No arguments; the result is whatever single string comes back.
     */
    public static final String GetDeviceId() {
        CallContext ctx = new CallContext();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetDeviceId, ctx);
        String ret = ctx.readString();
        ctx.free();
        return ret;
    }

    /**
     * The secret goes over with writeString and the generated code comes back as one string. No
     * parsing or formatting happens here.
     */
    public static final String Generate2FaCodeBySecret(String secret) {
        CallContext ctx = new CallContext();
        ctx.writeString(secret);
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_Generate2FaCodeBySecret, ctx);
        String ret = ctx.readString();
        ctx.free();
        return ret;
    }

    public static final PasswordVerifyInfo PasswordVerify(String password) {
        CallContext ctx = new CallContext();
        // out is created before forwardCall but filled only afterwards from the reply, so none of
        // its fields are sent.
        PasswordVerifyInfo out = new PasswordVerifyInfo();
        ctx.writeString(password);
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_PasswordVerify, ctx);
        _kmgGaoc_Unmarshal_PasswordVerifyInfo(ctx, out);
        ctx.free();
        return out;
    }

    /**
     * Returns a non-null InitSdpClientResp in every case, because the reply is decoded without a
     * presence flag.
     */
    public static final InitSdpClientResp InitSdpClient(String pin, boolean clearPin) {
        CallContext ctx = new CallContext();
        InitSdpClientResp out = new InitSdpClientResp();
        ctx.writeString(pin);
        // The pin is written before the clearPin flag.
        ctx.writeBool(clearPin);
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_InitSdpClient, ctx);
        _kmgGaoc_Unmarshal_InitSdpClientResp(ctx, out);
        ctx.free();
        return out;
    }

    /**
     * Like GetLocalProxyPort, the reply is a single number read with readInt and returned as a
     * long.
     */
    public static final long InitSdpLocalProxy() {
        CallContext ctx = new CallContext();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_InitSdpLocalProxy, ctx);
        long ret = ctx.readInt();
        ctx.free();
        return ret;
    }

    /**
     * jsonStr is sent untouched, and the three fields of the result come back already split by the
     * other side.
     */
    public static final WebAutoFillInfo JsonStringToWebAutoFill(String jsonStr) {
        CallContext ctx = new CallContext();
        WebAutoFillInfo out = new WebAutoFillInfo();
        ctx.writeString(jsonStr);
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_JsonStringToWebAutoFill, ctx);
        _kmgGaoc_Unmarshal_WebAutoFillInfo(ctx, out);
        ctx.free();
        return out;
    }

    public static final String RandomPassword(RandomPasswordReq req) {
        CallContext ctx = new CallContext();
        // A null request is replaced by a default one, so all three flags are sent as false and
        // Length as 0.
        RandomPasswordReq input = (req != null) ? req : new RandomPasswordReq();
        // For example, NeedUpperCase true, NeedNumber true, NeedMark false and Length 16 put true,
        // true, false, then 16 into the context. The generated password comes back as one string.
        _kmgGaoc_Marshal_RandomPasswordReq(ctx, input);
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_RandomPassword, ctx);
        String ret = ctx.readString();
        ctx.free();
        return ret;
    }

    /**
     * The strength arrives as a bare number, and this class gives it no meaning.
     */
    public static final long GetPasswordStrengthType(String password) {
        CallContext ctx = new CallContext();
        ctx.writeString(password);
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetPasswordStrengthType, ctx);
        long ret = ctx.readInt();
        ctx.free();
        return ret;
    }

    public static final LSPair[] GetLocalStorageByUrl(String url) {
        CallContext ctx = new CallContext();
        ctx.writeString(url);
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetLocalStorageByUrl, ctx);
        // The element count comes first, and each element's fields follow in turn. A zero count
        // returns an empty array, never null.
        int count = (int) ctx.readInt();
        // Each slot gets a fresh LSPair, so the array never holds null elements. A negative count
        // would make this allocation throw NegativeArraySizeException.
        LSPair[] ret = new LSPair[count];
        for (int i = 0; i < count; i++) {
            LSPair elem = new LSPair();
            _kmgGaoc_Unmarshal_LSPair(ctx, elem);
            ret[i] = elem;
        }
        ctx.free();
        return ret;
    }

    /**
     * One string goes in and one string comes out; any change to the url happens on the other
     * side.
     */
    public static final String HandleUrlString(String urlString) {
        CallContext ctx = new CallContext();
        ctx.writeString(urlString);
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_HandleUrlString, ctx);
        String ret = ctx.readString();
        ctx.free();
        return ret;
    }

    public static final PwdAccountsResp GetAccountGroupList__NotAllowedInMainThread(String id) {
        CallContext ctx = new CallContext();
        // This method returns out in every case, so any error details can only arrive in its
        // ErrMsg and ErrType.
        PwdAccountsResp out = new PwdAccountsResp();
        ctx.writeString(id);
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetAccountGroupList_1_1NotAllowedInMainThread, ctx);
        _kmgGaoc_Unmarshal_PwdAccountsResp(ctx, out);
        ctx.free();
        return out;
    }

    public static final PwdAccountsResp GetAccountByUrlAndUsername__NotAllowedInMainThread(String url, String username) {
        CallContext ctx = new CallContext();
        PwdAccountsResp out = new PwdAccountsResp();
        // url is written before username, and the receiver reads them by position.
        ctx.writeString(url);
        ctx.writeString(username);
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetAccountByUrlAndUsername_1_1NotAllowedInMainThread, ctx);
        // Every account call decodes with _kmgGaoc_Unmarshal_PwdAccountsResp. They therefore share
        // one reply layout, and a change to that layout affects all of them.
        _kmgGaoc_Unmarshal_PwdAccountsResp(ctx, out);
        ctx.free();
        return out;
    }

    /**
     * Sends one id string and decodes the full PwdAccountsResp, both lists included.
     */
    public static final PwdAccountsResp GetAccountByID__NotAllowedInMainThread(String id) {
        CallContext ctx = new CallContext();
        PwdAccountsResp out = new PwdAccountsResp();
        ctx.writeString(id);
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetAccountByID_1_1NotAllowedInMainThread, ctx);
        _kmgGaoc_Unmarshal_PwdAccountsResp(ctx, out);
        ctx.free();
        return out;
    }

    public static final PwdAccountsResp CreateAccountList__NotAllowedInMainThread(UserPasswordInfo[] passwordInfo) {
        CallContext ctx = new CallContext();
        PwdAccountsResp out = new PwdAccountsResp();
        // A null array is sent as length 0, so the receiver cannot tell it from an empty array. A
        // null element is replaced by a default UserPasswordInfo so the element count still
        // matches the written length.
        if (passwordInfo != null) {
            // For an array of two records, the stream holds 2, then every field of the first
            // record, then every field of the second. Nothing separates them except the fixed
            // field order.
            ctx.writeInt(passwordInfo.length);
            for (int i = 0; i < passwordInfo.length; i++) {
                UserPasswordInfo val = passwordInfo[i];
                val = (val != null) ? val : new UserPasswordInfo();
                _kmgGaoc_Marshal_UserPasswordInfo(ctx, val);
            }
        } else {
            ctx.writeInt(0L);
        }
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_CreateAccountList_1_1NotAllowedInMainThread, ctx);
        _kmgGaoc_Unmarshal_PwdAccountsResp(ctx, out);
        ctx.free();
        return out;
    }

    /**
     * Sends one record and reads back the same reply layout as the list calls.
     */
    public static final PwdAccountsResp UpdateAccount__NotAllowedInMainThread(UserPasswordInfo passwordInfo) {
        CallContext ctx = new CallContext();
        PwdAccountsResp out = new PwdAccountsResp();
        // A null argument is replaced by a default UserPasswordInfo. Marshalling that instance
        // also fills in its AuthInfo.
        UserPasswordInfo input = (passwordInfo != null) ? passwordInfo : new UserPasswordInfo();
        // Marshalling may set input.AuthInfo, so the caller's own passwordInfo object comes back
        // changed when its AuthInfo was null.
        _kmgGaoc_Marshal_UserPasswordInfo(ctx, input);
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_UpdateAccount_1_1NotAllowedInMainThread, ctx);
        _kmgGaoc_Unmarshal_PwdAccountsResp(ctx, out);
        ctx.free();
        return out;
    }

    public static final PwdAccountsResp DeleteAccountList__NotAllowedInMainThread(String[] idList) {
        CallContext ctx = new CallContext();
        PwdAccountsResp out = new PwdAccountsResp();
        // A null array is sent as length 0. Unlike the struct lists, the elements are passed to
        // writeString exactly as they are, with no substitution.
        if (idList != null) {
            // For the ids "a" and "b", the stream holds 2, then "a", then "b".
            ctx.writeInt(idList.length);
            for (int i = 0; i < idList.length; i++) {
                String val = idList[i];
                ctx.writeString(val);
            }
        } else {
            ctx.writeInt(0L);
        }
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_DeleteAccountList_1_1NotAllowedInMainThread, ctx);
        _kmgGaoc_Unmarshal_PwdAccountsResp(ctx, out);
        ctx.free();
        return out;
    }

    public static final UserPasswordInfo[] SearchPasswordInfoData(String searchKey, UserPasswordInfo[] itemList) {
        CallContext ctx = new CallContext();
        ctx.writeString(searchKey);
        // searchKey is written before the list. A null list goes out as length 0, and null
        // elements go out as default instances.
        if (itemList != null) {
            ctx.writeInt(itemList.length);
            for (int i = 0; i < itemList.length; i++) {
                UserPasswordInfo val = itemList[i];
                val = (val != null) ? val : new UserPasswordInfo();
                _kmgGaoc_Marshal_UserPasswordInfo(ctx, val);
            }
        } else {
            ctx.writeInt(0L);
        }
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_SearchPasswordInfoData, ctx);
        // The reply is a separate counted list decoded into new objects; the elements of itemList
        // are not updated from it.
        int count = (int) ctx.readInt();
        UserPasswordInfo[] ret = new UserPasswordInfo[count];
        for (int i = 0; i < count; i++) {
            UserPasswordInfo elem = new UserPasswordInfo();
            _kmgGaoc_Unmarshal_UserPasswordInfo(ctx, elem);
            ret[i] = elem;
        }
        ctx.free();
        return ret;
    }

    public static final String UserLogin_NotAllowedInMainThread(UserLoginRequest loginInfo) {
        CallContext ctx = new CallContext();
        // A null request is replaced by a default one, so Email and Password are passed to
        // writeString as null.
        UserLoginRequest input = (loginInfo != null) ? loginInfo : new UserLoginRequest();
        // Email and Password are the only values written, and the reply is a single string
        // returned unchanged.
        _kmgGaoc_Marshal_UserLoginReq(ctx, input);
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_UserLogin_1NotAllowedInMainThread, ctx);
        String ret = ctx.readString();
        ctx.free();
        return ret;
    }

    /**
     * Takes no arguments. The reply is decoded into a UserInfoResp and returned without a presence
     * flag.
     */
    public static final UserInfoResp GetUserInfo__NotAllowedInMainThread() {
        CallContext ctx = new CallContext();
        UserInfoResp out = new UserInfoResp();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetUserInfo_1_1NotAllowedInMainThread, ctx);
        _kmgGaoc_Unmarshal_UserInfo(ctx, out);
        ctx.free();
        return out;
    }

    /**
     * No arguments. The version comes back as one string, while CompareCurrentCtVersion returns
     * its result as a number.
     */
    public static final String GetCtVersion() {
        CallContext ctx = new CallContext();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetCtVersion, ctx);
        String ret = ctx.readString();
        ctx.free();
        return ret;
    }

    /**
     * The comparison result is a bare number read with readInt; what each value means is decided
     * on the other side.
     */
    public static final long CompareCurrentCtVersion(String serverVersion) {
        CallContext ctx = new CallContext();
        ctx.writeString(serverVersion);
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_CompareCurrentCtVersion, ctx);
        long ret = ctx.readInt();
        ctx.free();
        return ret;
    }

    /**
     * A null return means only that the reply's leading flag was false. Otherwise the caller gets
     * an error record.
     */
    public static final ModifyPasswordError ModifyUserPassword__NotAllowedInMainThread(String oldPassword, String newPassword) {
        CallContext ctx = new CallContext();
        // oldPassword is written before newPassword. The receiver takes them by position, so
        // swapping the writes would swap their roles.
        ctx.writeString(oldPassword);
        ctx.writeString(newPassword);
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_ModifyUserPassword_1_1NotAllowedInMainThread, ctx);
        // A leading flag says whether a struct follows. It must be read before any field; when it
        // is false, nothing else is read and null is returned.
        boolean isPresent = ctx.readBool();
        ModifyPasswordError ret = null;
        if (isPresent) {
            ModifyPasswordError out = new ModifyPasswordError();
            _kmgGaoc_Unmarshal_ModifyPasswordErrorResp(ctx, out);
            ret = out;
        }
        ctx.free();
        return ret;
    }

    public static final AppSearchResult[] SearchApp__NotAllowedInMainThread(String searchKey) {
        CallContext ctx = new CallContext();
        ctx.writeString(searchKey);
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_SearchApp_1_1NotAllowedInMainThread, ctx);
        // Zero results give an empty array, and every slot holds a fresh AppSearchResult.
        int count = (int) ctx.readInt();
        AppSearchResult[] ret = new AppSearchResult[count];
        for (int i = 0; i < count; i++) {
            AppSearchResult elem = new AppSearchResult();
            _kmgGaoc_Unmarshal_AppSearchResp(ctx, elem);
            ret[i] = elem;
        }
        ctx.free();
        return ret;
    }

    /**
     * Takes no arguments and returns the single reply string without interpreting it.
     */
    public static final String UserLogout__NotAllowedInMainThread() {
        CallContext ctx = new CallContext();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_UserLogout_1_1NotAllowedInMainThread, ctx);
        String ret = ctx.readString();
        ctx.free();
        return ret;
    }

    /**
     * Only the image id is sent. The icon comes back as one byte slice, returned as readByteSlice
     * produced it.
     */
    public static final byte[] GetAppIcon_NotAllowedInMainThread(String logoImgId) {
        CallContext ctx = new CallContext();
        ctx.writeString(logoImgId);
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetAppIcon_1NotAllowedInMainThread, ctx);
        byte[] ret = ctx.readByteSlice();
        ctx.free();
        return ret;
    }

    public static final UserPasswordInfo[] GetAllAppTemplateData() {
        CallContext ctx = new CallContext();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetAllAppTemplateData, ctx);
        // Each record uses the full UserPasswordInfo layout, including the nested AuthenticateInfo
        // block, exactly as in the account lists.
        int count = (int) ctx.readInt();
        UserPasswordInfo[] ret = new UserPasswordInfo[count];
        for (int i = 0; i < count; i++) {
            UserPasswordInfo elem = new UserPasswordInfo();
            _kmgGaoc_Unmarshal_UserPasswordInfo(ctx, elem);
            ret[i] = elem;
        }
        ctx.free();
        return ret;
    }

    /**
     * No arguments; the single reply string is returned without interpretation.
     */
    public static final String PinCodeResetSendEmail__NotAllowedInMainThread() {
        CallContext ctx = new CallContext();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_PinCodeResetSendEmail_1_1NotAllowedInMainThread, ctx);
        String ret = ctx.readString();
        ctx.free();
        return ret;
    }

    /**
     * The code is sent as one string and the reply is one string; this class does not compare or
     * check either.
     */
    public static final String PinCodeResetVerify__NotAllowedInMainThread(String code) {
        CallContext ctx = new CallContext();
        ctx.writeString(code);
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_PinCodeResetVerify_1_1NotAllowedInMainThread, ctx);
        String ret = ctx.readString();
        ctx.free();
        return ret;
    }

    public static final void SaveBookMark(String title, String url) {
        CallContext ctx = new CallContext();
        // title is written before url.
        ctx.writeString(title);
        ctx.writeString(url);
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_SaveBookMark, ctx);
        ctx.free();
    }

    /**
     * Sends only the id. Nothing is read back, so the caller gets no sign from this method of
     * whether a bookmark was removed.
     */
    public static final void DeleteBookMark(String id) {
        CallContext ctx = new CallContext();
        ctx.writeString(id);
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_DeleteBookMark, ctx);
        ctx.free();
    }

    /**
     * url is the only argument. The reply is either a false flag alone, or a true flag followed by
     * one bookmark record.
     */
    public static final BookMarkInfo CheckUrlIsCollect(String url) {
        CallContext ctx = new CallContext();
        ctx.writeString(url);
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_CheckUrlIsCollect, ctx);
        // Same presence flag as in the other optional results. The method returns null when there
        // is no body, so callers must check for null.
        boolean isPresent = ctx.readBool();
        BookMarkInfo ret = null;
        if (isPresent) {
            BookMarkInfo out = new BookMarkInfo();
            _kmgGaoc_Unmarshal_BookMarkInfo(ctx, out);
            ret = out;
        }
        ctx.free();
        return ret;
    }

    /**
     * Sends the local path and returns the reply string; this class does not open the file itself.
     */
    public static final String ImportPasswordManagerInfoCsv__NotAllowedInMainThread(String fileLocalPath) {
        CallContext ctx = new CallContext();
        ctx.writeString(fileLocalPath);
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_ImportPasswordManagerInfoCsv_1_1NotAllowedInMainThread, ctx);
        String ret = ctx.readString();
        ctx.free();
        return ret;
    }

    /**
     * Takes no arguments; FilePath and ErrMsg both come from the reply.
     */
    public static final ExportPasswordManagerResp ExportPasswordManagerInfoCsv__NotAllowedInMainThread() {
        CallContext ctx = new CallContext();
        ExportPasswordManagerResp out = new ExportPasswordManagerResp();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_ExportPasswordManagerInfoCsv_1_1NotAllowedInMainThread, ctx);
        _kmgGaoc_Unmarshal_ExportPasswordManagerResp(ctx, out);
        ctx.free();
        return out;
    }

    public static final BookMarkInfo[] GetBookMarkList() {
        CallContext ctx = new CallContext();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetBookMarkList, ctx);
        // Unlike CheckUrlIsCollect, the elements carry no presence flag; the count alone sets how
        // many bookmark records follow.
        int count = (int) ctx.readInt();
        BookMarkInfo[] ret = new BookMarkInfo[count];
        for (int i = 0; i < count; i++) {
            BookMarkInfo elem = new BookMarkInfo();
            _kmgGaoc_Unmarshal_BookMarkInfo(ctx, elem);
            ret[i] = elem;
        }
        ctx.free();
        return ret;
    }

    public static final LockTimeInfo[] GetAutoLockTimeData() {
        CallContext ctx = new CallContext();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetAutoLockTimeData, ctx);
        // Options keep the order they arrive in. The chosen one is marked by IsSelected, not by
        // its position.
        int count = (int) ctx.readInt();
        LockTimeInfo[] ret = new LockTimeInfo[count];
        for (int i = 0; i < count; i++) {
            LockTimeInfo elem = new LockTimeInfo();
            _kmgGaoc_Unmarshal_LockTimeInfo(ctx, elem);
            ret[i] = elem;
        }
        ctx.free();
        return ret;
    }

    /**
     * Returns the stored setting as a bare long, read with the readInt that matches
     * SaveAutoLockTimeSecond's writeInt.
     */
    public static final long GetAutoLockTimeSecond() {
        CallContext ctx = new CallContext();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetAutoLockTimeSecond, ctx);
        long ret = ctx.readInt();
        ctx.free();
        return ret;
    }

    public static final void SaveAutoLockTimeSecond(long second) {
        CallContext ctx = new CallContext();
        // second is written as an int, and GetAutoLockTimeSecond reads it back the same way.
        ctx.writeInt(second);
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_SaveAutoLockTimeSecond, ctx);
        ctx.free();
    }

    /**
     * Uses the same LockTimeInfo decoding as GetAutoLockTimeData; only the call identifier
     * differs.
     */
    public static final LockTimeInfo[] GetClearPasteboardTimeData() {
        CallContext ctx = new CallContext();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetClearPasteboardTimeData, ctx);
        int count = (int) ctx.readInt();
        LockTimeInfo[] ret = new LockTimeInfo[count];
        for (int i = 0; i < count; i++) {
            LockTimeInfo elem = new LockTimeInfo();
            _kmgGaoc_Unmarshal_LockTimeInfo(ctx, elem);
            ret[i] = elem;
        }
        ctx.free();
        return ret;
    }

    public static final long GetClearPasteboardTimeSecond() {
        CallContext ctx = new CallContext();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetClearPasteboardTimeSecond, ctx);
        long ret = ctx.readInt();
        ctx.free();
        return ret;
    }

    public static final void SaveClearPasteboardTimeSecond(long second) {
        CallContext ctx = new CallContext();
        // second is written as an int, and GetClearPasteboardTimeSecond reads it back the same
        // way.
        ctx.writeInt(second);
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_SaveClearPasteboardTimeSecond, ctx);
        ctx.free();
    }

    /**
     * No arguments and no reply, so no context is created.
     */
    public static final void StopAutoLockTimer() {
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_StopAutoLockTimer, null);
    }

    /**
     * One boolean reply. Any lock timing is tracked on the other side, since this class holds no
     * state.
     */
    public static final boolean CheckIsAfterPasswordManagerLockTime() {
        CallContext ctx = new CallContext();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_CheckIsAfterPasswordManagerLockTime, ctx);
        boolean ret = ctx.readBool();
        ctx.free();
        return ret;
    }

    /**
     * No arguments and no reply, so only the call identifier is forwarded.
     */
    public static final void CloseAndStartClearPasteboardThread() {
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_CloseAndStartClearPasteboardThread, null);
    }

    public static final void ResetNextPasswordManagerLockTime() {
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_ResetNextPasswordManagerLockTime, null);
    }

    /**
     * tab is written with writeInt, and GetPasswordManagerSelectedTab reads a number back the same
     * way. This class keeps no copy between the two calls.
     */
    public static final void SavePasswordManagerSelectedTab(long tab) {
        CallContext ctx = new CallContext();
        ctx.writeInt(tab);
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_SavePasswordManagerSelectedTab, ctx);
        ctx.free();
    }

    public static final long GetPasswordManagerSelectedTab() {
        CallContext ctx = new CallContext();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetPasswordManagerSelectedTab, ctx);
        long ret = ctx.readInt();
        ctx.free();
        return ret;
    }

    /**
     * The host string is sent as it is and the boolean reply is returned unchanged; no list of
     * hosts is kept on this side.
     */
    public static final boolean CheckHostIsTrusted(String host) {
        CallContext ctx = new CallContext();
        ctx.writeString(host);
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_CheckHostIsTrusted, ctx);
        boolean ret = ctx.readBool();
        ctx.free();
        return ret;
    }

    /**
     * Sends one host string and reads nothing back.
     */
    public static final void AddHostToTrustList(String host) {
        CallContext ctx = new CallContext();
        ctx.writeString(host);
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_AddHostToTrustList, ctx);
        ctx.free();
    }

    /**
     * No arguments; the path comes back as one string and is returned without any check.
     */
    public static final String MustGetSharedBasePath() {
        CallContext ctx = new CallContext();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_MustGetSharedBasePath, ctx);
        String ret = ctx.readString();
        ctx.free();
        return ret;
    }

    /**
     * Returns null when the reply's flag is false, so callers must check before using the tab.
     */
    public static final TabInfo GetSelectedTab() {
        CallContext ctx = new CallContext();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetSelectedTab, ctx);
        // Optional result: a false flag means no TabInfo body follows, and null is returned.
        boolean isPresent = ctx.readBool();
        TabInfo ret = null;
        if (isPresent) {
            TabInfo out = new TabInfo();
            _kmgGaoc_Unmarshal_TabInfo(ctx, out);
            ret = out;
        }
        ctx.free();
        return ret;
    }

    public static final void DeleteTab(String id) {
        CallContext ctx = new CallContext();
        ctx.writeString(id);
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_DeleteTab, ctx);
        ctx.free();
    }

    /**
     * Each TabInfo carries its own IsSelected, and nothing here checks that only one of them is
     * set.
     */
    public static final TabInfo[] GetTabList() {
        CallContext ctx = new CallContext();
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetTabList, ctx);
        int count = (int) ctx.readInt();
        TabInfo[] ret = new TabInfo[count];
        for (int i = 0; i < count; i++) {
            TabInfo elem = new TabInfo();
            _kmgGaoc_Unmarshal_TabInfo(ctx, elem);
            ret[i] = elem;
        }
        ctx.free();
        return ret;
    }

    /**
     * id is the only argument. As with GetSelectedTab, the reply may hold no tab at all.
     */
    public static final TabInfo GetTab(String id) {
        CallContext ctx = new CallContext();
        ctx.writeString(id);
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetTab, ctx);
        // Optional result: the flag is read first, and null is returned when no body follows.
        boolean isPresent = ctx.readBool();
        TabInfo ret = null;
        if (isPresent) {
            TabInfo out = new TabInfo();
            _kmgGaoc_Unmarshal_TabInfo(ctx, out);
            ret = out;
        }
        ctx.free();
        return ret;
    }

    /**
     * Sends only the id; any change to which tab is selected happens on the other side.
     */
    public static final void SelectTab(String id) {
        CallContext ctx = new CallContext();
        ctx.writeString(id);
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_SelectTab, ctx);
        ctx.free();
    }

    public static final void UpdateTabInfo(String id, String title, String url, byte[] image) {
        CallContext ctx = new CallContext();
        // id is written first, ahead of the title, url and image that the call carries.
        ctx.writeString(id);
        ctx.writeString(title);
        ctx.writeString(url);
        // The image bytes come after the three strings. UpdateTabInfo and NewTab share this
        // trailing layout.
        ctx.writeByteSlice(image);
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_UpdateTabInfo, ctx);
        ctx.free();
    }

    public static final TabInfo NewTab(String title, String url, byte[] image) {
        CallContext ctx = new CallContext();
        TabInfo out = new TabInfo();
        // title, url and image are written in that order. The returned TabInfo is always non-null,
        // because it is decoded without a presence flag.
        ctx.writeString(title);
        ctx.writeString(url);
        ctx.writeByteSlice(image);
        BridgeDispatcher.Channel.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_NewTab, ctx);
        _kmgGaoc_Unmarshal_TabInfo(ctx, out);
        ctx.free();
        return out;
    }

    /**
     * These entry methods read their arguments from the context in the order the sender wrote
     * them. They do not free the context.
     */
    public static final void kmgGaoc_java_SaveAndroidCookie(CallContext ctx) {
        // url is read before cookie, so the sender must write them in that order.
        String url = ctx.readString();
        String cookie = ctx.readString();
        CookieBridge.SaveAndroidCookie(url, cookie);
    }

    /**
     * Reads one boolean and passes it straight to LoginStatusNotifier.
     */
    public static final void kmgGaoc_java_triggerUserLoginStatusChanged(CallContext ctx) {
        boolean isLogin = ctx.readBool();
        LoginStatusNotifier.triggerUserLoginStatusChanged(isLogin);
    }

    /**
     * Nothing is read from the context here; the call carries no arguments.
     */
    public static final void kmgGaoc_java_triggerPasswordManagerAutoLock(CallContext _ctx) {
        AutoLockNotifier.triggerPasswordManagerAutoLock();
    }

    /**
     * _ctx is not read; the call carries no data and only triggers PasteboardHub.
     */
    public static final void kmgGaoc_java_triggerClearPasteboard(CallContext _ctx) {
        PasteboardHub.triggerClearPasteboard();
    }

    /**
     * _ctx is not read; NetworkErrorNotifier is called with no arguments.
     */
    public static final void kmgGaoc_java_showNetworkError(CallContext _ctx) {
        NetworkErrorNotifier.showNetworkError();
    }

    private static void _kmgGaoc_Unmarshal_TabInfo(CallContext ctx, TabInfo out) {
        // Read in declared order: Id, IsSelected, ImageCachePath, Title, Url. Every tab call uses
        // this helper, so all of them share this layout.
        out.Id = ctx.readString();
        out.IsSelected = ctx.readBool();
        out.ImageCachePath = ctx.readString();
        out.Title = ctx.readString();
        out.Url = ctx.readString();
    }

    private static void _kmgGaoc_Unmarshal_BookMarkInfo(CallContext ctx, BookMarkInfo out) {
        out.ID = ctx.readString();
        out.Title = ctx.readString();
        out.Url = ctx.readString();
        // Both time parts are read with readInt64, unlike the other numbers in this class, which
        // go through readInt.
        long createTimeSecs = ctx.readInt64();
        long createTimeNanos = ctx.readInt64();
        // The time comes as whole seconds plus a nanosecond part, and both are folded into
        // milliseconds. For example, 2 s and 750000000 ns gives 2 * 1000 + 750000000 / 1000000 =
        // 2750 ms. Anything below a millisecond is dropped.
        out.CreateTime = new Date(createTimeSecs * 1000 + createTimeNanos / 1000000);
        out.IconPath = ctx.readString();
    }

    /**
     * Called once per group from _kmgGaoc_Unmarshal_PwdAccountsResp.
     */
    private static void _kmgGaoc_Unmarshal_UserPasswordGroupInfo(CallContext ctx, UserPasswordGroupInfo out) {
        out.FirstLetter = ctx.readString();
        // The nested list count is read inline, so each group's entries are fully consumed before
        // the next group starts.
        int lenPasswordInfoList = (int) ctx.readInt();
        UserPasswordInfo[] elemsPasswordInfoList = new UserPasswordInfo[lenPasswordInfoList];
        for (int i = 0; i < lenPasswordInfoList; i++) {
            UserPasswordInfo elem = new UserPasswordInfo();
            _kmgGaoc_Unmarshal_UserPasswordInfo(ctx, elem);
            elemsPasswordInfoList[i] = elem;
        }
        out.PasswordInfoList = elemsPasswordInfoList;
    }

    private static void _kmgGaoc_Unmarshal_NodeUserInfo(CallContext ctx, NodeUserInfo out) {
        // Five strings in declared order, with no count or flag between them.
        out.UserId = ctx.readString();
        out.Email = ctx.readString();
        out.UserName = ctx.readString();
        out.PhoneNumber = ctx.readString();
        out.TwoFaKey = ctx.readString();
    }

    private static void _kmgGaoc_Unmarshal_LockTimeInfo(CallContext ctx, LockTimeInfo out) {
        // Second is read first, then Title, then IsSelected.
        out.Second = ctx.readInt();
        out.Title = ctx.readString();
        out.IsSelected = ctx.readBool();
    }

    private static void _kmgGaoc_Unmarshal_UserPasswordInfo(CallContext ctx, UserPasswordInfo out) {
        // Eight strings come first, ID through AutoFillDomain, and then the nested
        // AuthenticateInfo block begins.
        out.ID = ctx.readString();
        out.Name = ctx.readString();
        out.NamePinyin = ctx.readString();
        out.UserName = ctx.readString();
        out.PlaintextPassword = ctx.readString();
        out.CipherPassword = ctx.readString();
        out.Url = ctx.readString();
        out.AutoFillDomain = ctx.readString();
        // AuthInfo is always decoded and assigned, so it is never null in a decoded
        // UserPasswordInfo.
        AuthenticateInfo outAuthInfo = new AuthenticateInfo();
        _kmgGaoc_Unmarshal_AuthenticateInfo(ctx, outAuthInfo);
        out.AuthInfo = outAuthInfo;
        // IsTemplate follows directly after the nested block's two int64 time values.
        out.IsTemplate = ctx.readBool();
        out.IconData = ctx.readByteSlice();
        out.IconPath = ctx.readString();
        out.Desc = ctx.readString();
        out.AccountType = ctx.readString();
        out.BackgroundColor = ctx.readString();
        out.AndroidPackageName = ctx.readString();
        out.IsFromWeb = ctx.readBool();
    }

    private static void _kmgGaoc_Unmarshal_PwdAccountsResp(CallContext ctx, PwdAccountsResp out) {
        // The two arrays are read before the error fields, which is the reverse of the declared
        // field order. The read order must follow the stream, not the class layout.
        int lenAccountGroups = (int) ctx.readInt();
        UserPasswordGroupInfo[] elemsAccountGroups = new UserPasswordGroupInfo[lenAccountGroups];
        for (int i = 0; i < lenAccountGroups; i++) {
            UserPasswordGroupInfo elem = new UserPasswordGroupInfo();
            _kmgGaoc_Unmarshal_UserPasswordGroupInfo(ctx, elem);
            elemsAccountGroups[i] = elem;
        }
        out.AccountGroups = elemsAccountGroups;
        // Accounts is a flat list, read only after every group and all of its nested entries have
        // been consumed.
        int lenAccounts = (int) ctx.readInt();
        UserPasswordInfo[] elemsAccounts = new UserPasswordInfo[lenAccounts];
        for (int i = 0; i < lenAccounts; i++) {
            UserPasswordInfo elem = new UserPasswordInfo();
            _kmgGaoc_Unmarshal_UserPasswordInfo(ctx, elem);
            elemsAccounts[i] = elem;
        }
        out.Accounts = elemsAccounts;
        // ErrMsg comes before ErrType on the wire, after both arrays. Swapping these two reads
        // would shift every later value.
        out.ErrMsg = ctx.readString();
        out.ErrType = ctx.readInt();
    }

    private static void _kmgGaoc_Unmarshal_WebAutoFillInfo(CallContext ctx, WebAutoFillInfo out) {
        // Url, Username and Password, read in declared order.
        out.Url = ctx.readString();
        out.Username = ctx.readString();
        out.Password = ctx.readString();
    }

    private static void _kmgGaoc_Unmarshal_LSPair(CallContext ctx, LSPair out) {
        // Key then Value. GetLocalStorageByUrl calls this once per element.
        out.Key = ctx.readString();
        out.Value = ctx.readString();
    }

    private static void _kmgGaoc_Unmarshal_InitSdpClientResp(CallContext ctx, InitSdpClientResp out) {
        // ErrMsg is read before Port.
        out.ErrMsg = ctx.readString();
        out.Port = ctx.readInt();
    }

    private static void _kmgGaoc_Unmarshal_ModifyPasswordErrorResp(CallContext ctx, ModifyPasswordError out) {
        // ErrorType is read before ErrorMsg, which is the reverse of the field declaration order.
        out.ErrorType = ctx.readString();
        out.ErrorMsg = ctx.readString();
    }

    /**
     * Six booleans are read in declared order. A new flag must be added at the same position on
     * both sides.
     */
    private static void _kmgGaoc_Unmarshal_PasswordVerifyInfo(CallContext ctx, PasswordVerifyInfo out) {
        out.AllPass = ctx.readBool();
        out.Upper = ctx.readBool();
        out.Lower = ctx.readBool();
        out.Number = ctx.readBool();
        out.Special = ctx.readBool();
        out.Length = ctx.readBool();
    }

    private static void _kmgGaoc_Unmarshal_ExportPasswordManagerResp(CallContext ctx, ExportPasswordManagerResp out) {
        // FilePath then ErrMsg, in declared order.
        out.FilePath = ctx.readString();
        out.ErrMsg = ctx.readString();
    }

    private static void _kmgGaoc_Unmarshal_AuthenticateInfo(CallContext ctx, AuthenticateInfo out) {
        // The order is Id, Title, Countdown, Secret, Code, then the two time values, which is the
        // sequence _kmgGaoc_Marshal_AuthenticateInfo writes.
        out.Id = ctx.readString();
        out.Title = ctx.readString();
        out.Countdown = ctx.readInt();
        out.Secret = ctx.readString();
        out.Code = ctx.readString();
        // The time is read as two int64 values, seconds then nanos, and rebuilt to millisecond
        // precision. This matches the encoding in _kmgGaoc_Marshal_AuthenticateInfo.
        long touchTimeSecs = ctx.readInt64();
        long touchTimeNanos = ctx.readInt64();
        // For example, 1 s and 500000000 ns give 1 * 1000 + 500 = 1500 ms. A pair of zeros gives
        // new Date(0).
        out.TouchTime = new Date(touchTimeSecs * 1000 + touchTimeNanos / 1000000);
    }

    private static void _kmgGaoc_Unmarshal_AppSearchResp(CallContext ctx, AppSearchResult out) {
        // Read in declared order; each record ends with two booleans.
        out.AppId = ctx.readString();
        out.AppName = ctx.readString();
        out.AppUrl = ctx.readString();
        out.AppNameLen = ctx.readInt();
        // AppNameLen sits between AppUrl and AppIconImgId on the wire.
        out.AppIconImgId = ctx.readString();
        out.IsSupport = ctx.readBool();
        out.HasAccessErr = ctx.readBool();
    }

    private static void _kmgGaoc_Unmarshal_UserInfo(CallContext ctx, UserInfoResp out) {
        // User is always allocated and filled before ErrMsg is read, so it is never null in the
        // result, even when ErrMsg is set.
        NodeUserInfo outUser = new NodeUserInfo();
        // The five NodeUserInfo strings come before ErrMsg on the wire.
        _kmgGaoc_Unmarshal_NodeUserInfo(ctx, outUser);
        out.User = outUser;
        out.ErrMsg = ctx.readString();
    }

    private static void _kmgGaoc_Marshal_AuthenticateInfo(CallContext ctx, AuthenticateInfo val) {
        // Written in the order _kmgGaoc_Unmarshal_AuthenticateInfo reads them: Id, Title,
        // Countdown, Secret, Code, then the time pair.
        ctx.writeString(val.Id);
        ctx.writeString(val.Title);
        ctx.writeInt(val.Countdown);
        ctx.writeString(val.Secret);
        ctx.writeString(val.Code);
        if (val.TouchTime != null) {
            // getTime gives milliseconds since the epoch, so 1500 ms writes 1 second, then 500 *
            // 1000000 = 500000000 nanos. Java's truncating division and remainder keep the pair
            // consistent before the epoch too: -1500 ms gives -1 s and -500000000 ns, which
            // decodes back to -1500 ms.
            long timeMillis = val.TouchTime.getTime();
            ctx.writeInt64(timeMillis / 1000);
            long timeNanos = timeMillis % 1000 * 1000000;
            ctx.writeInt64(timeNanos);
        } else {
            // A null TouchTime is sent as zero seconds and zero nanos. On the way back that pair
            // decodes as new Date(0), the epoch, not null, so a null time does not survive a round
            // trip.
            ctx.writeInt64(0L);
            ctx.writeInt64(0L);
        }
    }

    private static void _kmgGaoc_Marshal_UserPasswordInfo(CallContext ctx, UserPasswordInfo val) {
        // The first eight strings mirror the first eight reads of
        // _kmgGaoc_Unmarshal_UserPasswordInfo.
        ctx.writeString(val.ID);
        ctx.writeString(val.Name);
        ctx.writeString(val.NamePinyin);
        ctx.writeString(val.UserName);
        ctx.writeString(val.PlaintextPassword);
        ctx.writeString(val.CipherPassword);
        ctx.writeString(val.Url);
        ctx.writeString(val.AutoFillDomain);
        // This writes a new AuthenticateInfo into the caller's object, so the caller sees a
        // non-null AuthInfo after the call. The receiver always expects the nested block, so it
        // cannot be left out.
        if (val.AuthInfo == null) {
            val.AuthInfo = new AuthenticateInfo();
        }
        _kmgGaoc_Marshal_AuthenticateInfo(ctx, val.AuthInfo);
        // IsTemplate, IconData and the remaining strings follow the nested block in the order the
        // decoder reads them, ending with IsFromWeb.
        ctx.writeBool(val.IsTemplate);
        ctx.writeByteSlice(val.IconData);
        ctx.writeString(val.IconPath);
        ctx.writeString(val.Desc);
        ctx.writeString(val.AccountType);
        ctx.writeString(val.BackgroundColor);
        ctx.writeString(val.AndroidPackageName);
        ctx.writeBool(val.IsFromWeb);
    }

    private static void _kmgGaoc_Marshal_RandomPasswordReq(CallContext ctx, RandomPasswordReq val) {
        ctx.writeBool(val.NeedUpperCase);
        ctx.writeBool(val.NeedNumber);
        ctx.writeBool(val.NeedMark);
        // Length is written with writeInt after the three flags. The receiver reads them in this
        // same order.
        ctx.writeInt(val.Length);
    }

    private static void _kmgGaoc_Marshal_UserLoginReq(CallContext ctx, UserLoginRequest val) {
        // Only these two fields are written, with no length or flag before them.
        ctx.writeString(val.Email);
        ctx.writeString(val.Password);
    }
}
