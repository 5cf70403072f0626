/*
 * Carries numbered calls in two directions. jgFn hands an opcode and a CallContext unchanged to
 * NativeBridge.invoke, and the int constants here name the opcodes meant for it; forwardCall and
 * Channel.forwardCall are further routes into jgFn. gjFn, also reached through dispatchCall,
 * switches on codes 137 to 155 and calls one static method of DeviceInfoNatives,
 * PopupWindowNatives, PasswordManagerApi or AndroidContextNatives with the same ctx. The only
 * shared state is the static OnExceptionCallback, which gjFn reads only after a target has thrown.
 * It must therefore be assigned before the calls whose failures it should receive, and while it is
 * null those failures propagate to gjFn's caller.
 */
package app.bridge;

import app.bridge.natives.DeviceInfoNatives;
import app.bridge.natives.AndroidContextNatives;
import app.bridge.natives.PopupWindowNatives;

/**
 * ブリッジ呼び出しのコード定数と、コード番号による処理の振り分け用クラス
 */
public final class BridgeDispatcher {
    
    /**
     * Codes for jgFn. In this file the constants are sorted by name, not by value. The popup
     * callbacks use 1 to 5, the acnSdpMobilePublic names 6 to 35, the 1sdp names 36 to 131, and
     * the androidUIFramework names 132 to 136. A new constant must take a value no other constant
     * uses. It must also stay below 137, or it will overlap the gjFn cases.
     */
    public static final int jg_acnPopupWindow_2androidImpl_Handle2faCloseCallback = 2;
    
    /**
     * By value the popup callback codes are Handle2faInputtingCallback 1, Handle2faCloseCallback
     * 2, HandleSmsInputtingCallback 3, HandleSmsSendingCallback 4 and HandleSmsCloseCallback 5, so
     * the 2fa pair comes first and the three Sms codes follow. No constant in the class uses 0, so
     * 1 is the lowest code here.
     */
    public static final int jg_acnPopupWindow_2androidImpl_Handle2faInputtingCallback = 1;
    
    /**
     * At 5 this is the highest popup code, and the acnSdpMobilePublic group starts right after it
     * with GetCurrentCountDown at 6, leaving no spare value between the two groups.
     */
    public static final int jg_acnPopupWindow_2androidImpl_HandleSmsCloseCallback = 5;
    
    public static final int jg_acnPopupWindow_2androidImpl_HandleSmsInputtingCallback = 3;
    
    public static final int jg_acnPopupWindow_2androidImpl_HandleSmsSendingCallback = 4;
    
    /**
     * In the block from 26 to 35, each Check constant is one above its Save partner:
     * SavePinLockAuthenticator 26 and CheckIsPinLockAuthenticator 27, then 28 and 29 for
     * ModifyPassword, 30 and 31 for OpenApp, 32 and 33 for SetPinPageShown, and 34 and 35 for
     * PrivacyPolicyShown.
     */
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_CheckIsPinLockAuthenticator = 27;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_CheckIsPinLockModifyPassword = 29;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_CheckIsPinLockOpenApp = 31;
    
    /**
     * Two neighbours are out of numeric order: this one is 35 and the next is 33. Look up values
     * by name, not by position.
     */
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_CheckIsPrivacyPolicyShown = 35;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_CheckIsSetPinPageShown = 33;
    
    /**
     * The Pin password codes run from 21 to 25 in the order SavePinPassword 21, ClearPinPassword
     * 22, VerifyPinPassword 23, ResetPinVerifyErrCount 24 and GetPinPassword 25, which differs
     * from the name order used in this listing.
     */
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_ClearPinPassword = 22;
    
    /**
     * Value 20 sits between GetSysInfo 19 and SavePinPassword 21. The DEBUG_ prefix is only part
     * of the name, and jgFn forwards this code like any other.
     */
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_DEBUG_1MustDeleteLocalData = 20;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_Decode2faQrCode = 7;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_DeleteAuthInfo = 9;
    
    /**
     * This is a different code from Generate2FaCodeBySecret, which is 87 in the 1sdp group. The
     * two names and values differ, and each reaches NativeBridge.invoke only as its own number.
     */
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_Get2FaCodeBySecret = 14;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_GetAuthenticateInfoById = 12;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_GetAuthenticateInfoList = 13;
    
    /**
     * The three GetAuthenticateInfo codes are adjacent in value: BySearchString 11, ById 12 and
     * List 13, although they are listed here in another order.
     */
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_GetAuthenticateInfoListBySearchString = 11;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_GetCurrentCountDown = 6;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_GetImageByteBy2FaUri = 15;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_GetPinPassword = 25;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_GetSysInfo = 19;
    
    /**
     * InitEnv 16 and InitSqliteWithFilePath 17 are consecutive and are followed by SaveSysInfo 18
     * and GetSysInfo 19.
     */
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_InitEnv = 16;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_InitSqliteWithFilePath = 17;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_NewAuthenticateInfo = 8;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_ResetPinVerifyErrCount = 24;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_SavePinLockAuthenticator = 26;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_SavePinLockModifyPassword = 28;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_SavePinLockOpenApp = 30;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_SavePinPassword = 21;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_SavePrivacyPolicyShown = 34;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_SaveSetPinPageShown = 32;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_SaveSysInfo = 18;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_UpdateAuthInfo = 10;
    
    /**
     * This is the last acnSdpMobilePublic name in name order. The group's highest value is
     * CheckIsPrivacyPolicyShown at 35, and SaveBookMark starts the 1sdp group at 36.
     */
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobilePublic_VerifyPinPassword = 23;
    
    /**
     * The androidUIFramework group holds the top of the value range. The highest value here, 136,
     * is the limit the gjFn cases sit just above.
     */
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_2androidUIFramework_CloseTcpListen = 132;
    
    /**
     * At 136 this is the largest constant. The 136 constants take every value from 1 to 136
     * exactly once, so no unused value remains below gjFn's lowest case, 137.
     */
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_2androidUIFramework_GetVersionInfoJsonStr = 136;
    
    /**
     * By value the androidUIFramework group runs CloseTcpListen 132, TcpListen 133, TestConn 134,
     * GetVersionString 135 and GetVersionInfoJsonStr 136.
     */
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_2androidUIFramework_GetVersionString = 135;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_2androidUIFramework_TcpListen = 133;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_2androidUIFramework_TestConn = 134;
    
    /**
     * In this pair the adding constant comes before the checking one: AddHostToTrustList is 116
     * and CheckHostIsTrusted is 117.
     */
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_AddHostToTrustList = 116;
    
    /**
     * One code, 82, serves both checking and setting. Unlike the LA guide views, it has no
     * separate Save constant.
     */
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_CheckAndSetIsAutoFillGuideViewShown = 82;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_CheckHostIsTrusted = 117;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_CheckIsAfterPasswordManagerLockTime = 105;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_CheckIsAllLAUnlock = 77;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_CheckIsAllPinUnlock = 112;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_CheckIsDefaultAppSettingShown = 55;
    
    /**
     * SaveGuidePageShown is 52 and CheckIsGuidePageShown is 53. The same Save-below-Check pattern
     * holds for DefaultAppSettingShown at 54 and 55 and for LoginStatus at 56 and 57.
     */
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_CheckIsGuidePageShown = 53;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_CheckIsLAGuideViewShownByAuth = 80;
    
    /**
     * For the LA guide views the order is reversed from the nearby flags:
     * CheckIsLAGuideViewShownByPM 78 precedes SaveLAGuideViewShownByPM 79, and ByAuth uses 80 for
     * Check and 81 for Save.
     */
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_CheckIsLAGuideViewShownByPM = 78;
    
    /**
     * The LA lock codes do not pair by adjacency. The Check codes are Authenticator 69,
     * PasswordManager 70, OpenApp 71 and ModifyPassword 72, and the Save codes are Authenticator
     * 73, OpenApp 74, ModifyPassword 75 and PasswordManager 76. The offsets are therefore +4, +6,
     * +3 and +3, and no fixed offset turns a Check code into its Save code.
     */
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_CheckIsLALockAuthenticator = 69;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_CheckIsLALockModifyPassword = 72;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_CheckIsLALockOpenApp = 71;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_CheckIsLALockPasswordManager = 70;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_CheckIsLoginStatus = 57;
    
    /**
     * Here Check is 113 and SavePinLockPasswordManager is 114. This is the reverse of the Pin
     * flags from 26 to 35 in the public group, where each Save is the lower value.
     */
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_CheckIsPinLockPasswordManager = 113;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_CheckUrlIsCollect = 38;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_CloseAndStartClearPasteboardThread = 103;
    
    /**
     * GetCtVersion 130 and CompareCurrentCtVersion 131 end the 1sdp group, and 132 begins the
     * androidUIFramework group.
     */
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_CompareCurrentCtVersion = 131;
    
    /**
     * jgFn does no thread check. Any limit a name suggests, such as a main-thread restriction,
     * must be kept by whoever calls jgFn.
     */
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_CreateAccountList_1_1NotAllowedInMainThread = 91;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_DeleteAccountList_1_1NotAllowedInMainThread = 93;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_DeleteBookMark = 39;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_DeleteTab = 119;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_ExportPasswordManagerInfoCsv_1_1NotAllowedInMainThread = 95;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_Generate2FaCodeBySecret = 87;
    
    /**
     * The account codes form one run: GetAccountByUrlAndUsername 88, GetAccountByID 89,
     * GetAccountGroupList 90, CreateAccountList 91, UpdateAccount 92, DeleteAccountList 93,
     * SearchPasswordInfoData 94, ExportPasswordManagerInfoCsv 95 and ImportPasswordManagerInfoCsv
     * 96.
     */
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetAccountByID_1_1NotAllowedInMainThread = 89;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetAccountByUrlAndUsername_1_1NotAllowedInMainThread = 88;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetAccountGroupList_1_1NotAllowedInMainThread = 90;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetAllAppTemplateData = 109;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetApiErrorNetworkDisable = 48;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetAppDetailUrl = 67;
    
    /**
     * Most suffixed names end in _1_1NotAllowedInMainThread, but this one and
     * UserLogin_1NotAllowedInMainThread have a single _1. References must spell each name exactly
     * as declared.
     */
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetAppIcon_1NotAllowedInMainThread = 44;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetAuthAppDetailHtml = 50;
    
    /**
     * The timing codes alternate between auto-lock and pasteboard, with auto-lock first in each
     * pair: the Data getters are 97 and 98, the Save seconds codes are 99 and 100, and the Get
     * seconds codes are 101 and 102.
     */
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetAutoLockTimeData = 97;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetAutoLockTimeSecond = 101;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetBookMarkList = 37;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetClearPasteboardTimeData = 98;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetClearPasteboardTimeSecond = 102;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetClientUIDomain = 64;
    
    /**
     * The ClientUI codes are consecutive: GetClientUIDomain 64, GetClientUIIndexUrl 65 and
     * GetClientUISignInUrl 66, followed by GetAppDetailUrl 67 and HandleUrlString 68.
     */
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetClientUIIndexUrl = 65;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetClientUISignInUrl = 66;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetCtVersion = 130;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetDbWorkTokenControllerUrl = 59;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetDeviceId = 43;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetFormListenerJs = 51;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetIndexHtml = 49;
    
    /**
     * GetLocalProxyPort 40, InitSdpLocalProxy 41 and InitSdpClient 42 are consecutive. The getter
     * has the lowest value, so numeric order says nothing about the order in which these calls
     * should be made.
     */
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetLocalProxyPort = 40;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetLocalStorageByUrl = 83;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetPasswordManagerSelectedTab = 108;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetPasswordStrengthType = 85;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetPrivacyPolicyUrl = 62;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetSelectedTab = 118;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetShowWorkTokenPage = 61;
    
    /**
     * The tab codes occupy 118 to 124: GetSelectedTab 118, DeleteTab 119, GetTabList 120, GetTab
     * 121, SelectTab 122, UpdateTabInfo 123 and NewTab 124.
     */
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetTab = 121;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetTabList = 120;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetTwoFaType = 46;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetUserInfo_1_1NotAllowedInMainThread = 125;
    
    /**
     * The work token codes are split by GetPrivacyPolicyUrl at 62. SaveWorkTokenControllerUrl is
     * 58, GetDbWorkTokenControllerUrl 59, SaveShowWorkTokenPage 60, GetShowWorkTokenPage 61 and
     * GetWorkTokenUrl 63.
     */
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_GetWorkTokenUrl = 63;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_HandleUrlString = 68;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_ImportPasswordManagerInfoCsv_1_1NotAllowedInMainThread = 96;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_InitSdpClient = 42;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_InitSdpLocalProxy = 41;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_JsonStringToWebAutoFill = 86;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_ModifyUserPassword_1_1NotAllowedInMainThread = 129;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_MoveDownloadFile = 47;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_MustGetSharedBasePath = 115;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_NewTab = 124;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_PasswordVerify = 45;
    
    /**
     * PinCodeResetSendEmail is 110 and PinCodeResetVerify is 111, with CheckIsAllPinUnlock at 112
     * right after them.
     */
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_PinCodeResetSendEmail_1_1NotAllowedInMainThread = 110;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_PinCodeResetVerify_1_1NotAllowedInMainThread = 111;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_RandomPassword = 84;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_ResetNextPasswordManagerLockTime = 106;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_SaveAutoLockTimeSecond = 99;
    
    /**
     * At 36 this is the lowest 1sdp code. The bookmark codes are SaveBookMark 36, GetBookMarkList
     * 37, CheckUrlIsCollect 38 and DeleteBookMark 39.
     */
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_SaveBookMark = 36;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_SaveClearPasteboardTimeSecond = 100;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_SaveDefaultAppSettingShown = 54;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_SaveGuidePageShown = 52;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_SaveLAGuideViewShownByAuth = 81;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_SaveLAGuideViewShownByPM = 79;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_SaveLALockAuthenticator = 73;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_SaveLALockModifyPassword = 75;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_SaveLALockOpenApp = 74;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_SaveLALockPasswordManager = 76;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_SaveLoginStatus = 56;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_SavePasswordManagerSelectedTab = 107;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_SavePinLockPasswordManager = 114;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_SaveShowWorkTokenPage = 60;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_SaveWorkTokenControllerUrl = 58;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_SearchApp_1_1NotAllowedInMainThread = 128;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_SearchPasswordInfoData = 94;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_SelectTab = 122;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_StopAutoLockTimer = 104;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_UpdateAccount_1_1NotAllowedInMainThread = 92;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_UpdateTabInfo = 123;
    
    /**
     * The session codes follow GetUserInfo at 125: UserLogin 126 and UserLogout 127, then
     * SearchApp 128 and ModifyUserPassword 129.
     */
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_UserLogin_1NotAllowedInMainThread = 126;
    
    public static final int jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_UserLogout_1_1NotAllowedInMainThread = 127;
    
    // 例外発生時に呼ばれるコールバック。未設定なら例外はそのまま再スローされる
    public static ExceptionCallback OnExceptionCallback;

    // コード番号に応じてJava側の処理を呼び出す。該当しないコードは何もしない
    public static void gjFn(final int jg_opCode, final CallContext ctx) {

        // Incoming codes run from 137 to 155, just above the highest constant in this class (136),
        // so no constant value is handled here. A code from 1 to 136 passed to this method falls
        // through the switch and does nothing, like any unknown code.
        switch (jg_opCode) {
            // Every case has the same shape: one static call with ctx, the shared exception
            // handling, then return. A new case should copy all of it, because a missing return
            // would run into the next case's call.
            case 137: {
                // ctx is passed on exactly as received. gjFn never inspects it, so a null ctx
                // reaches the target method unchanged.
                try {
                    // Cases 137 to 140 call DeviceInfoNatives. Any value the called method returns
                    // is not used, and gjFn itself returns nothing.
                    DeviceInfoNatives.kmgGaoc_java_GetAndroidDeviceOsVersion(ctx);
                } catch (Throwable t) {
                    // Because the catch takes Throwable, Errors such as OutOfMemoryError also
                    // reach the callback and may be swallowed along with ordinary exceptions.
                    if (OnExceptionCallback == null) {
                        // This compiles without a throws clause only because Java's precise
                        // rethrow limits t to what the try block can throw, and the called method
                        // declares no checked exception. Adding a call that declares one makes
                        // every such case fail to compile until it is caught or declared.
                        throw t;
                    }
                    // Once the callback returns, the throwable is swallowed and gjFn returns
                    // normally, so the caller cannot tell from the return that the call failed. If
                    // the callback itself throws, that throwable leaves gjFn instead.
                    OnExceptionCallback.onException(t);
                }
                // Returning from inside each case keeps a handled exception from running any later
                // case.
                return;
           }
            case 138: {
                try {
                    DeviceInfoNatives.kmgGaoc_java_GetAndroidDeviceName(ctx);
                } catch (Throwable t) {
                    if (OnExceptionCallback == null) {
                        // The same object is thrown again rather than wrapped, so the caller sees
                        // the original type and stack trace.
                        throw t;
                    }
                    OnExceptionCallback.onException(t);
                }
                return;
           }
            case 139: {
                try {
                    DeviceInfoNatives.kmgGaoc_java_GetAndroidDeviceModel(ctx);
                } catch (Throwable t) {
                    if (OnExceptionCallback == null) {
                        throw t;
                    }
                    OnExceptionCallback.onException(t);
                }
                return;
           }
            case 140: {
                try {
                    DeviceInfoNatives.kmgGaoc_java_GetAndroidNetworkEnable(ctx);
                } catch (Throwable t) {
                    if (OnExceptionCallback == null) {
                        throw t;
                    }
                    OnExceptionCallback.onException(t);
                }
                return;
           }
            // Cases 141 to 149 go to PopupWindowNatives. This is a different set of numbers from
            // the popup callback codes 1 to 5 above, which are for jgFn.
            case 141: {
                try {
                    // The popup targets by code are show2faPopupWindow 141, close2faPopupWindow
                    // 142, show2faPopupWindowError 143 and hide2faPopupWindowError 144. They
                    // continue with openSmsWindow 145, closeSmsWindow 146, showSmsPopupWindowError
                    // 147, hideSmsPopupWindowError 148 and reload 149.
                    PopupWindowNatives.kmgGaoc_java_show2faPopupWindow(ctx);
                } catch (Throwable t) {
                    if (OnExceptionCallback == null) {
                        throw t;
                    }
                    OnExceptionCallback.onException(t);
                }
                return;
           }
            case 142: {
                try {
                    PopupWindowNatives.kmgGaoc_java_close2faPopupWindow(ctx);
                } catch (Throwable t) {
                    if (OnExceptionCallback == null) {
                        throw t;
                    }
                    OnExceptionCallback.onException(t);
                }
                return;
           }
            case 143: {
                try {
                    PopupWindowNatives.kmgGaoc_java_show2faPopupWindowError(ctx);
                } catch (Throwable t) {
                    if (OnExceptionCallback == null) {
                        throw t;
                    }
                    OnExceptionCallback.onException(t);
                }
                return;
           }
            case 144: {
                try {
                    PopupWindowNatives.kmgGaoc_java_hide2faPopupWindowError(ctx);
                } catch (Throwable t) {
                    if (OnExceptionCallback == null) {
                        throw t;
                    }
                    OnExceptionCallback.onException(t);
                }
                return;
           }
            case 145: {
                try {
                    PopupWindowNatives.kmgGaoc_java_openSmsWindow(ctx);
                } catch (Throwable t) {
                    if (OnExceptionCallback == null) {
                        throw t;
                    }
                    OnExceptionCallback.onException(t);
                }
                return;
           }
            case 146: {
                try {
                    PopupWindowNatives.kmgGaoc_java_closeSmsWindow(ctx);
                } catch (Throwable t) {
                    if (OnExceptionCallback == null) {
                        throw t;
                    }
                    OnExceptionCallback.onException(t);
                }
                return;
           }
            case 147: {
                try {
                    PopupWindowNatives.kmgGaoc_java_showSmsPopupWindowError(ctx);
                } catch (Throwable t) {
                    if (OnExceptionCallback == null) {
                        throw t;
                    }
                    OnExceptionCallback.onException(t);
                }
                return;
           }
            case 148: {
                try {
                    PopupWindowNatives.kmgGaoc_java_hideSmsPopupWindowError(ctx);
                } catch (Throwable t) {
                    if (OnExceptionCallback == null) {
                        throw t;
                    }
                    OnExceptionCallback.onException(t);
                }
                return;
           }
            case 149: {
                try {
                    PopupWindowNatives.kmgGaoc_java_reload(ctx);
                } catch (Throwable t) {
                    if (OnExceptionCallback == null) {
                        throw t;
                    }
                    OnExceptionCallback.onException(t);
                }
                return;
           }
            // Cases 150 to 154 go to PasswordManagerApi, in this package; the other target classes
            // are in app.bridge.natives.
            case 150: {
                try {
                    PasswordManagerApi.kmgGaoc_java_showNetworkError(ctx);
                } catch (Throwable t) {
                    if (OnExceptionCallback == null) {
                        throw t;
                    }
                    OnExceptionCallback.onException(t);
                }
                return;
           }
            case 151: {
                try {
                    // If this target throws partway through, the callback receives the throwable
                    // and gjFn returns normally. Nothing here rolls back work the target had
                    // already done.
                    PasswordManagerApi.kmgGaoc_java_SaveAndroidCookie(ctx);
                } catch (Throwable t) {
                    if (OnExceptionCallback == null) {
                        throw t;
                    }
                    OnExceptionCallback.onException(t);
                }
                return;
           }
            case 152: {
                try {
                    PasswordManagerApi.kmgGaoc_java_triggerClearPasteboard(ctx);
                } catch (Throwable t) {
                    if (OnExceptionCallback == null) {
                        throw t;
                    }
                    OnExceptionCallback.onException(t);
                }
                return;
           }
            case 153: {
                try {
                    // Codes 152 to 154 reach the trigger methods. Because each case returns after
                    // its single call, one code never runs two targets.
                    PasswordManagerApi.kmgGaoc_java_triggerPasswordManagerAutoLock(ctx);
                } catch (Throwable t) {
                    if (OnExceptionCallback == null) {
                        throw t;
                    }
                    OnExceptionCallback.onException(t);
                }
                return;
           }
            case 154: {
                try {
                    PasswordManagerApi.kmgGaoc_java_triggerUserLoginStatusChanged(ctx);
                } catch (Throwable t) {
                    if (OnExceptionCallback == null) {
                        throw t;
                    }
                    OnExceptionCallback.onException(t);
                }
                return;
           }
            // This is the highest code handled here. A new case should use 156 or above and leave
            // the constants' range untouched.
            case 155: {
                try {
                    // AndroidContextNatives is reached only through this case. DeviceInfoNatives
                    // has four cases and PopupWindowNatives has nine.
                    AndroidContextNatives.kmgGaoc_java_GetAndroidContextFilesDir(ctx);
                } catch (Throwable t) {
                    if (OnExceptionCallback == null) {
                        throw t;
                    }
                    OnExceptionCallback.onException(t);
                }
                return;
           }
        }
    }

    /**
     * This adds nothing to gjFn. The code and ctx pass straight through, so its behaviour,
     * including the exception handling and the silent return on codes outside 137 to 155, is
     * gjFn's.
     */
    public static void dispatchCall(final int jg_opCode, final CallContext ctx) {
        gjFn(jg_opCode, ctx);
    }

    /**
     * Although it sits beside dispatchCall, this goes the other way. It reaches jgFn and
     * NativeBridge.invoke rather than gjFn's switch, so passing 137 here does not call
     * DeviceInfoNatives.
     */
    public static void forwardCall(final int jg_opCode, final CallContext ctx) {
        // Nothing is caught on this path, so anything NativeBridge.invoke throws goes straight to
        // the caller regardless of OnExceptionCallback.
        jgFn(jg_opCode, ctx);
    }

    /**
     * This nested holder's only declared method repeats the outer forwardCall.
     * BridgeDispatcher.forwardCall and BridgeDispatcher.Channel.forwardCall therefore end in the
     * same NativeBridge.invoke call.
     */
    public static final class Channel {
        public static void forwardCall(final int jg_opCode, final CallContext ctx) {
            // This calls the outer jgFn, so the same unchecked pass-through of any int applies
            // here.
            jgFn(jg_opCode, ctx);
        }
    }

    // コード番号と呼び出し情報をそのままNativeBridgeへ渡す
    public static void jgFn(final int jg_opCode, final CallContext ctx) {

        // The code is passed on unchanged with no range check, so any int is forwarded, including
        // values that match no constant here. The constants above are the values meant for this
        // direction; gjFn handles a separate set.
        NativeBridge.invoke(jg_opCode, ctx);
    }
    
    /**
     * Receives any Throwable caught in gjFn while OnExceptionCallback is set. What it does decides
     * what the caller sees: returning normally ends the call as if it succeeded, and throwing
     * sends the throwable out of gjFn.
     */
    public interface ExceptionCallback {
        /**
         * The callback receives the exact object the target threw, not a wrapper. One gjFn call
         * invokes it at most once, because each case returns after its single try.
         */
        void onException(Throwable error);
    }
}
