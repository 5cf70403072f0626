/*
 * Exposes PIN settings, one-time page-shown flags, key-value system info, environment and SQLite
 * setup, and two-factor authenticator records as static calls, with each public method wrapping
 * one BridgeDispatcher.forwardCall. Simple values use the CallContext string, bool, integer,
 * 64-bit integer and byte-slice accessors. Records pass through private _kmgGaoc_ marshal and
 * unmarshal helpers, which fix the field layout of AuthenticateInfo and the two result types.
 * Public methods that neither send nor receive anything pass null instead of a context. The class
 * has no fields, so on this side each call stands alone and shares no state with the others.
 */
package app.bridge;


/**
 * Each call writes its arguments to a CallContext in parameter order, forwards it under a fixed
 * call number, reads results in the order the callee writes them, then frees the context.
 * Reordering any write or read shifts every later value, so both sides must change together.
 */
public final class AuthenticatorClient {
    /**
     * Carried on the wire as Id, Title, Countdown, Secret, Code and then TouchTime, the order both
     * record helpers use. Countdown travels through the integer accessor and TouchTime as two
     * 64-bit parts.
     */
    public static final class AuthenticateInfo {
        public String Id;
        public String Title;
        public long Countdown;
        public String Secret;
        public String Code;
        public java.util.Date TouchTime;
    }

    /**
     * Decode2faQrCode builds a new one on each call, so it is never null. Every field is filled
     * from the reply, whatever the callee reports in ErrMsg.
     */
    public static final class Decode2faQrCodeResult {
        public String Secret;
        public String Issuer;
        public String User;
        public String ErrMsg;
    }

    /**
     * NewAuthenticateInfo builds a new one on each call, so callers get an object even on failure.
     * ErrType holds whatever integer the callee writes.
     */
    public static final class NewAuthInfoResult {
        public String DupId;
        public long ErrType;
        public String ErrMsg;
    }

    /**
     * No argument is sent, yet a context is still created, because the single string result has to
     * be read back from it.
     */
    public static final java.lang.String GetPinPassword(
    ) {
        CallContext __ctx = new CallContext();
        BridgeDispatcher.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_GetPinPassword, __ctx);
        String ret_0 = __ctx.readString();
        // Freed only after the last read, since results are read out of the context.
        __ctx.free();
        return ret_0;
    }

    public static final void SavePinPassword(
        String pin_password
    ) {
        CallContext __ctx = new CallContext();
        __ctx.writeString(pin_password);
        BridgeDispatcher.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_SavePinPassword, __ctx);
        __ctx.free();
    }

    /**
     * The result is a string, not a boolean, and it is returned exactly as read, without
     * interpretation here.
     */
    public static final java.lang.String VerifyPinPassword(
        String pin_password
    ) {
        CallContext __ctx = new CallContext();
        __ctx.writeString(pin_password);
        BridgeDispatcher.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_VerifyPinPassword, __ctx);
        String ret_0 = __ctx.readString();
        __ctx.free();
        return ret_0;
    }

    public static final void ResetPinVerifyErrCount(
    ) {
        // With no arguments and no result, a null context is passed, so there is nothing to free.
        BridgeDispatcher.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_ResetPinVerifyErrCount, null);
    }

    public static final void ClearPinPassword(
    ) {
        BridgeDispatcher.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_ClearPinPassword, null);
    }

    /**
     * The Check methods each read exactly one bool. Their Save counterparts either write one bool
     * or, for flags without a value such as SaveSetPinPageShown, send nothing and pass null.
     */
    public static final boolean CheckIsSetPinPageShown(
    ) {
        CallContext __ctx = new CallContext();
        BridgeDispatcher.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_CheckIsSetPinPageShown, __ctx);
        boolean ret_0 = __ctx.readBool();
        __ctx.free();
        return ret_0;
    }

    public static final void SaveSetPinPageShown(
    ) {
        BridgeDispatcher.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_SaveSetPinPageShown, null);
    }

    public static final boolean CheckIsPinLockAuthenticator(
    ) {
        CallContext __ctx = new CallContext();
        BridgeDispatcher.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_CheckIsPinLockAuthenticator, __ctx);
        boolean ret_0 = __ctx.readBool();
        __ctx.free();
        return ret_0;
    }

    public static final void SavePinLockAuthenticator(
        boolean pin_lock
    ) {
        CallContext __ctx = new CallContext();
        __ctx.writeBool(pin_lock);
        // SavePinLockModifyPassword and SavePinLockOpenApp use the same one-bool layout, each
        // under its own call number.
        BridgeDispatcher.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_SavePinLockAuthenticator, __ctx);
        __ctx.free();
    }

    public static final boolean CheckIsPinLockModifyPassword(
    ) {
        CallContext __ctx = new CallContext();
        BridgeDispatcher.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_CheckIsPinLockModifyPassword, __ctx);
        boolean ret_0 = __ctx.readBool();
        __ctx.free();
        return ret_0;
    }

    public static final void SavePinLockModifyPassword(
        boolean pin_lock
    ) {
        CallContext __ctx = new CallContext();
        __ctx.writeBool(pin_lock);
        BridgeDispatcher.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_SavePinLockModifyPassword, __ctx);
        __ctx.free();
    }

    public static final boolean CheckIsPinLockOpenApp(
    ) {
        CallContext __ctx = new CallContext();
        BridgeDispatcher.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_CheckIsPinLockOpenApp, __ctx);
        boolean ret_0 = __ctx.readBool();
        __ctx.free();
        return ret_0;
    }

    public static final void SavePinLockOpenApp(
        boolean pin_lock
    ) {
        CallContext __ctx = new CallContext();
        __ctx.writeBool(pin_lock);
        BridgeDispatcher.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_SavePinLockOpenApp, __ctx);
        __ctx.free();
    }

    public static final boolean CheckIsPrivacyPolicyShown(
    ) {
        CallContext __ctx = new CallContext();
        BridgeDispatcher.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_CheckIsPrivacyPolicyShown, __ctx);
        boolean ret_0 = __ctx.readBool();
        __ctx.free();
        return ret_0;
    }

    public static final void SavePrivacyPolicyShown(
    ) {
        BridgeDispatcher.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_SavePrivacyPolicyShown, null);
    }

    /**
     * TestOnly, calling this function will trigger a data deletion.
     */
    public static final void DEBUG_MustDeleteLocalData(
    ) {
        BridgeDispatcher.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_DEBUG_1MustDeleteLocalData, null);
    }

    /**
     * Only key is written, and the returned string is whatever the callee holds for that key.
     */
    public static final java.lang.String GetSysInfo(
        String key
    ) {
        CallContext __ctx = new CallContext();
        __ctx.writeString(key);
        BridgeDispatcher.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_GetSysInfo, __ctx);
        String ret_0 = __ctx.readString();
        __ctx.free();
        return ret_0;
    }

    public static final void SaveSysInfo(
        String key, String value
    ) {
        // Key is written before value, and the callee reads them in that order, so swapping the
        // two writes would store the value under the wrong key.
        CallContext __ctx = new CallContext();
        __ctx.writeString(key);
        __ctx.writeString(value);
        BridgeDispatcher.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_SaveSysInfo, __ctx);
        __ctx.free();
    }

    /**
     * 初始化编程环境
     */
    public static final void InitEnv(
        boolean is_prod
    ) {
        // Writes the single is_prod flag and reads nothing back, so the caller cannot see whether
        // setup succeeded.
        CallContext __ctx = new CallContext();
        __ctx.writeBool(is_prod);
        BridgeDispatcher.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_InitEnv, __ctx);
        __ctx.free();
    }

    public static final void InitSqliteWithFilePath(
        String file_path
    ) {
        // Only the path string is sent, and no result is read back.
        CallContext __ctx = new CallContext();
        __ctx.writeString(file_path);
        BridgeDispatcher.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_InitSqliteWithFilePath, __ctx);
        __ctx.free();
    }

    public static final byte[] GetImageByteBy2FaUri(
        String two_fa_uri
    ) {
        CallContext __ctx = new CallContext();
        __ctx.writeString(two_fa_uri);
        BridgeDispatcher.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_GetImageByteBy2FaUri, __ctx);
        // The image comes back as one byte slice, and this method neither checks nor decodes its
        // format.
        byte[] ret_0 = __ctx.readByteSlice();
        __ctx.free();
        return ret_0;
    }

    public static final java.lang.String Get2FaCodeBySecret(
        String two_fa_secret
    ) {
        // No code is computed locally: the secret is written out and the resulting code string is
        // read back.
        CallContext __ctx = new CallContext();
        __ctx.writeString(two_fa_secret);
        BridgeDispatcher.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_Get2FaCodeBySecret, __ctx);
        String ret_0 = __ctx.readString();
        __ctx.free();
        return ret_0;
    }

    public static final long GetCurrentCountDown(
    ) {
        // No argument is sent, and the single result is read with the integer accessor into a
        // long.
        CallContext __ctx = new CallContext();
        BridgeDispatcher.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_GetCurrentCountDown, __ctx);
        long ret_0 = __ctx.readInt();
        __ctx.free();
        return ret_0;
    }

    public static final NewAuthInfoResult NewAuthenticateInfo(
        String section_title, String auth_secret
    ) {
        // Title is written before secret, matching the callee's parameter order.
        CallContext __ctx = new CallContext();
        __ctx.writeString(section_title);
        __ctx.writeString(auth_secret);
        BridgeDispatcher.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_NewAuthenticateInfo, __ctx);
        // _kmgGaoc_Unmarshal_NewAuthInfoResp decodes the reply into a new object, so this method
        // never returns null.
        NewAuthInfoResult ret_0 = new NewAuthInfoResult();
        _kmgGaoc_Unmarshal_NewAuthInfoResp(__ctx, ret_0);
        __ctx.free();
        return ret_0;
    }

    // TouchTime is encoded as seconds followed by nanoseconds.
    private static void _kmgGaoc_Marshal_AuthenticateInfo(CallContext __ctx, AuthenticateInfo value) {
        __ctx.writeString(value.Id);
        __ctx.writeString(value.Title);
        // Countdown uses writeInt while the time parts use writeInt64, and the reader pairs
        // readInt and readInt64 the same way. Changing an accessor on one side breaks the layout
        // for every later field.
        __ctx.writeInt(value.Countdown);
        __ctx.writeString(value.Secret);
        __ctx.writeString(value.Code);
        java.util.Date date = value.TouchTime;
        if (date != null) {
            // For example, 1500 ms is sent as 1 s and 500,000,000 ns. Negative times truncate
            // toward zero in both parts: -1500 ms gives -1 s and -500,000,000 ns, which the reader
            // sums back to -1500.
            long time_millis = date.getTime();
            __ctx.writeInt64(time_millis / 1000);
            __ctx.writeInt64((time_millis % 1000) * 1000000);
        } else {
            // A null TouchTime is sent as zero seconds and zero nanoseconds. Reading it back
            // yields a Date at epoch zero, not null.
            __ctx.writeInt64(0L);
            __ctx.writeInt64(0L);
        }
    }

    public static final void DeleteAuthInfo(
        String auth_id
    ) {
        // Only the id is sent and nothing is read back, so an unknown id is not reported to the
        // caller.
        CallContext __ctx = new CallContext();
        __ctx.writeString(auth_id);
        BridgeDispatcher.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_DeleteAuthInfo, __ctx);
        __ctx.free();
    }

    public static final java.lang.String UpdateAuthInfo(
        AuthenticateInfo auth_info
    ) {
        CallContext __ctx = new CallContext();
        // A null argument is sent as an empty record: null strings, Countdown 0 and a zero
        // TouchTime.
        AuthenticateInfo auth_info_2 = auth_info != null ? auth_info : new AuthenticateInfo();
        // Every field is sent, Id included. The returned string is read after the call and passed
        // back uninterpreted.
        _kmgGaoc_Marshal_AuthenticateInfo(__ctx, auth_info_2);
        BridgeDispatcher.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_UpdateAuthInfo, __ctx);
        String ret_0 = __ctx.readString();
        __ctx.free();
        return ret_0;
    }

    /**
     * Field order must mirror _kmgGaoc_Marshal_AuthenticateInfo exactly, or every later field is
     * misread.
     */
    private static void _kmgGaoc_Unmarshal_AuthenticateInfo(CallContext __ctx, AuthenticateInfo value) {
        value.Id = __ctx.readString();
        value.Title = __ctx.readString();
        value.Countdown = __ctx.readInt();
        value.Secret = __ctx.readString();
        value.Code = __ctx.readString();
        long sec_0 = __ctx.readInt64();
        long nano_0 = __ctx.readInt64();
        {
            // Nanoseconds below a whole millisecond are dropped. For example, 1 s and 999,999 ns
            // give 1000 ms.
            long time_millis = sec_0 * 1000 + nano_0 / 1000000;
            value.TouchTime = new java.util.Date(time_millis);
        }
    }

    /**
     * Fields are read as DupId, ErrType, ErrMsg. The callee must write them in that order.
     */
    private static void _kmgGaoc_Unmarshal_NewAuthInfoResp(CallContext __ctx, NewAuthInfoResult value) {
        value.DupId = __ctx.readString();
        value.ErrType = __ctx.readInt();
        value.ErrMsg = __ctx.readString();
    }

    /**
     * Sends one id and decodes exactly one record, with no count in front of it as the list
     * methods have.
     */
    public static final AuthenticateInfo GetAuthenticateInfoById(
        String auth_info_id
    ) {
        CallContext __ctx = new CallContext();
        __ctx.writeString(auth_info_id);
        BridgeDispatcher.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_GetAuthenticateInfoById, __ctx);
        // Never returns null. The object holds whatever the callee wrote, even for an unknown id.
        AuthenticateInfo ret_0 = new AuthenticateInfo();
        _kmgGaoc_Unmarshal_AuthenticateInfo(__ctx, ret_0);
        __ctx.free();
        return ret_0;
    }

    /**
     * Reads four strings in the order Secret, Issuer, User, ErrMsg, so the callee must write them
     * in exactly that order.
     */
    private static void _kmgGaoc_Unmarshal_Decode2faQrCodeResp(CallContext __ctx, Decode2faQrCodeResult value) {
        value.Secret = __ctx.readString();
        value.Issuer = __ctx.readString();
        value.User = __ctx.readString();
        value.ErrMsg = __ctx.readString();
    }

    public static final Decode2faQrCodeResult Decode2faQrCode(
        String image_file_path
    ) {
        CallContext __ctx = new CallContext();
        // Only the file path string is sent, and the image itself does not pass through the
        // context.
        __ctx.writeString(image_file_path);
        BridgeDispatcher.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_Decode2faQrCode, __ctx);
        Decode2faQrCodeResult ret_0 = new Decode2faQrCodeResult();
        _kmgGaoc_Unmarshal_Decode2faQrCodeResp(__ctx, ret_0);
        __ctx.free();
        return ret_0;
    }

    public static final AuthenticateInfo[] GetAuthenticateInfoList(
    ) {
        CallContext __ctx = new CallContext();
        BridgeDispatcher.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_GetAuthenticateInfoList, __ctx);
        AuthenticateInfo[] ret_0;
        {
            // The record count comes first and is narrowed to int, then exactly that many records
            // follow. A count of zero yields an empty array, never null.
            int n = (int)__ctx.readInt();
            ret_0 = new AuthenticateInfo[n];
        }
        for (int i_0 = 0; i_0 < ret_0.length; ++i_0) {
            // Each element is a new object decoded in turn from the same context. A record that
            // reads too many or too few values shifts every record after it.
            AuthenticateInfo e_1 = new AuthenticateInfo();
            _kmgGaoc_Unmarshal_AuthenticateInfo(__ctx, e_1);
            ret_0[i_0] = e_1;
        }
        // Freed only after the loop, because every record is read out of this context.
        __ctx.free();
        return ret_0;
    }

    public static final AuthenticateInfo[] GetAuthenticateInfoListBySearchString(
        String search_string
    ) {
        CallContext __ctx = new CallContext();
        // The filtering is done by the callee. This method only sends search_string and decodes
        // the reply.
        __ctx.writeString(search_string);
        BridgeDispatcher.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_GetAuthenticateInfoListBySearchString, __ctx);
        AuthenticateInfo[] ret_0;
        {
            // Uses the same layout as GetAuthenticateInfoList: the count, then that many records.
            int n = (int)__ctx.readInt();
            ret_0 = new AuthenticateInfo[n];
        }
        for (int i_0 = 0; i_0 < ret_0.length; ++i_0) {
            AuthenticateInfo e_1 = new AuthenticateInfo();
            _kmgGaoc_Unmarshal_AuthenticateInfo(__ctx, e_1);
            ret_0[i_0] = e_1;
        }
        __ctx.free();
        return ret_0;
    }
}
