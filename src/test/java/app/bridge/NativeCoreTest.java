/*
 * Calls the native core through its app.bridge wrappers, with no screen involved. It covers device
 * naming, TOTP codes, how the password store groups and round-trips CSV, the authenticator's
 * duplicate checks, PIN checks, option lists, and the clipboard and auto-lock timers. clean()
 * wipes local data before each test, so every test starts empty. quiet() detaches the static
 * listeners afterwards and resets the clipboard-clear delay, so a timer started in one test cannot
 * reach the next. login and names build entries and flatten results into name/password strings,
 * which keeps the list assertions short.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothAdapter;


import app.bridge.AuthenticatorClient.NewAuthInfoResult;
import app.bridge.PasswordManagerApi.LockTimeInfo;
import app.bridge.PasswordManagerApi.PwdAccountsResp;
import app.bridge.PasswordManagerApi.UserPasswordGroupInfo;
import app.bridge.PasswordManagerApi.UserPasswordInfo;
import nativecore.Totp;

/** The native core's stand-in, called through the wrappers as the app calls them (App has run 16, 17 and 103). */
@RunWith(RobolectricTestRunner.class)
public class NativeCoreTest {
    /**
     * The same secret drives the fixed-time vectors in totpFollowsRfc6238 and the duplicate cases
     * in newAuthenticateInfoReportsEachDuplicate, where reusing it under a second title is what
     * triggers a duplicate report.
     */
    private static final String RFC_SECRET = "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ"; // "12345678901234567890"

    @Before
    public void clean() {
        // This runs before every test, so stores, PIN and saved settings start empty. Tests such
        // as storeGroupsAToZThenHash assert exact lists and would fail on leftover data.
        AuthenticatorClient.DEBUG_MustDeleteLocalData();
    }

    @After
    public void quiet() {
        // The listeners are static and outlive the test instance, so they are cleared here;
        // otherwise a timer still pending would count down a latch from a finished test.
        PasteboardHub.listener = null;
        AutoLockNotifier.listener = null;
        // Undoes the 1 second clipboard-clear delay that timersFireClearPasteboardAndAutoLock
        // saves.
        PasswordManagerApi.SaveClearPasteboardTimeSecond(0);
    }

    private static UserPasswordInfo login(String name, String user, String password) {
        UserPasswordInfo u = new UserPasswordInfo();
        u.Name = name;
        u.UserName = user;
        u.PlaintextPassword = password;
        u.Url = "https://" + user + ".example.com";
        return u;
    }

    /**
     * Entries become Name/PlaintextPassword in array order, for example apple/4, so one assertion
     * checks both the order and the password kept with each name.
     */
    private static List<String> names(UserPasswordInfo[] list) {
        List<String> names = new ArrayList<>();
        for (UserPasswordInfo u : list) {
            names.add(u.Name + "/" + u.PlaintextPassword);
        }
        return names;
    }

    @Test
    public void theCoreGetsADeviceNameWithoutBluetooth() {
        // With Bluetooth reported unsupported, the name read back from the CallContext after the
        // dispatch must equal Build.MODEL.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        CallContext ctx = new CallContext();
        BridgeDispatcher.gjFn(138, ctx);
        assertEquals(android.os.Build.MODEL, ctx.readString());
    }

    @Test
    public void totpFollowsRfc6238() {
        // times[i] pairs with codes[i]. The times run from 59 up to 20000000000, which is past
        // 2^32 seconds, so the counter is checked well beyond 32-bit range.
        long[] times = {59L, 1111111109L, 1111111111L, 1234567890L, 2000000000L, 20000000000L};
        String[] codes = {"287082", "081804", "050471", "005924", "279037", "353130"};
        for (int i = 0; i < times.length; i++) {
            assertEquals(codes[i], Totp.code(RFC_SECRET, times[i]));
        }
        String code;
        long step;
        // The loop repeats if a 30 second boundary passes between reading step and generating the
        // code, so step is exactly the period the wrapper used. For example, step 56666666 is
        // compared with Totp.code at time 1699999980.
        do {
            step = System.currentTimeMillis() / 30000;
            code = PasswordManagerApi.Generate2FaCodeBySecret(RFC_SECRET);
        } while (step != System.currentTimeMillis() / 30000);
        assertEquals(Totp.code(RFC_SECRET, step * 30), code);
        // A secret that isn't Base32 yields an empty string instead of an exception.
        assertEquals("", PasswordManagerApi.Generate2FaCodeBySecret("not base32!"));
    }

    @Test
    public void storeGroupsAToZThenHash() {
        // The entries are out of order, mix upper and lower case and include a name that starts
        // with a digit, which exercises the grouping.
        PasswordManagerApi.CreateAccountList__NotAllowedInMainThread(new UserPasswordInfo[] {
                login("banana", "b", "1"), login("Apricot", "c", "2"), login("123", "d", "3"), login("apple", "a", "4")});
        PwdAccountsResp resp = PasswordManagerApi.GetAccountGroupList__NotAllowedInMainThread("QueryAccountTypeAll");
        assertEquals("", resp.ErrMsg);
        List<String> letters = new ArrayList<>();
        for (UserPasswordGroupInfo g : resp.AccountGroups) {
            letters.add(g.FirstLetter);
        }
        // Letter groups come first, and the digit-led name goes last under #. Within A, apple
        // precedes Apricot, so the sort ignores case.
        assertEquals(List.of("A", "B", "#"), letters);
        assertEquals(List.of("apple/4", "Apricot/2"), names(resp.AccountGroups[0].PasswordInfoList));
        assertEquals("personal", resp.Accounts[0].AccountType);
        // The colour must come from a set of four; which one is picked is not checked.
        assertTrue(List.of("679FE6", "78BF73", "8C73E6", "E07B7B").contains(resp.Accounts[0].BackgroundColor));
        // An entry with no fields set is refused with ErrType 3 rather than stored.
        PwdAccountsResp empty = PasswordManagerApi.CreateAccountList__NotAllowedInMainThread(new UserPasswordInfo[] {new UserPasswordInfo()});
        assertEquals(3, empty.ErrType);
    }

    @Test
    public void csvExportIsReadBackByImport() {
        PasswordManagerApi.CreateAccountList__NotAllowedInMainThread(new UserPasswordInfo[] {
                login("mail", "me", "p,\"1\""), login("bank", "you", "line\nbreak")});
        PasswordManagerApi.ExportPasswordManagerResp export = PasswordManagerApi.ExportPasswordManagerInfoCsv__NotAllowedInMainThread();
        assertEquals("", export.ErrMsg);
        // Data is wiped between export and import, so the list read afterwards can only come from
        // the file at export.FilePath.
        AuthenticatorClient.DEBUG_MustDeleteLocalData();
        assertEquals("", PasswordManagerApi.ImportPasswordManagerInfoCsv__NotAllowedInMainThread(export.FilePath));
        PwdAccountsResp resp = PasswordManagerApi.GetAccountGroupList__NotAllowedInMainThread("QueryAccountTypeAll");
        // bank comes before mail, which is the sorted order, not the order the entries were
        // created.
        assertEquals(List.of("bank/line\nbreak", "mail/p,\"1\""), names(resp.Accounts));
    }

    @Test
    public void newAuthenticateInfoReportsEachDuplicate() {
        // A secret with characters outside Base32 is refused with ErrType 12.
        assertEquals(12, AuthenticatorClient.NewAuthenticateInfo("x", "01!").ErrType);
        assertEquals("", AuthenticatorClient.NewAuthenticateInfo("mail", RFC_SECRET).ErrMsg);
        // Adding the same title and secret a second time gives ErrType 3.
        assertEquals(3, AuthenticatorClient.NewAuthenticateInfo("mail", RFC_SECRET).ErrType);
        NewAuthInfoResult dup = AuthenticatorClient.NewAuthenticateInfo("other", RFC_SECRET);
        // The same secret under a new title gives ErrType 1, and DupId names the existing entry;
        // that entry is the only one stored, so it sits at index 0.
        assertEquals(1, dup.ErrType);
        assertEquals(AuthenticatorClient.GetAuthenticateInfoList()[0].Id, dup.DupId);
        NewAuthInfoResult title = AuthenticatorClient.NewAuthenticateInfo("mail", "JBSWY3DPEHPK3PXP");
        // The same title with a different secret gives ErrType 2 and a non-empty message.
        assertEquals(2, title.ErrType);
        assertNotEquals("", title.ErrMsg);
    }

    @Test
    public void pinVerifyNamesTheError() {
        AuthenticatorClient.SavePinPassword("123456");
        assertEquals("", AuthenticatorClient.VerifyPinPassword("123456"));
        // Success is reported as an empty string, and a wrong PIN returns a non-empty error text.
        assertNotEquals("", AuthenticatorClient.VerifyPinPassword("654321"));
    }

    @Test
    public void optionListsSelectExactlyTheSavedOne() {
        // Each listed option is saved in turn and the list is read again. After each save, exactly
        // the saved option must be marked selected.
        for (LockTimeInfo option : PasswordManagerApi.GetAutoLockTimeData()) {
            PasswordManagerApi.SaveAutoLockTimeSecond(option.Second);
            assertSelected(PasswordManagerApi.GetAutoLockTimeData(), option.Second);
        }
        for (LockTimeInfo option : PasswordManagerApi.GetClearPasteboardTimeData()) {
            PasswordManagerApi.SaveClearPasteboardTimeSecond(option.Second);
            assertSelected(PasswordManagerApi.GetClearPasteboardTimeData(), option.Second);
        }
    }

    /**
     * Checks that IsSelected equals (Second == second) for every option and that the count of
     * selected options is 1. The count check also fails if two options share the saved Second.
     */
    private static void assertSelected(LockTimeInfo[] options, long second) {
        int selected = 0;
        for (LockTimeInfo o : options) {
            selected += o.IsSelected ? 1 : 0;
            assertEquals(o.Second == second, o.IsSelected);
        }
        assertEquals(1, selected);
    }

    @Test
    public void timersFireClearPasteboardAndAutoLock() throws InterruptedException {
        // cleared needs two clipboard-clear callbacks before its await returns; locked needs a
        // single auto-lock callback.
        CountDownLatch cleared = new CountDownLatch(2);
        CountDownLatch locked = new CountDownLatch(1);
        PasteboardHub.listener = cleared::countDown;
        AutoLockNotifier.listener = locked::countDown;
        PasswordManagerApi.SaveClearPasteboardTimeSecond(1);
        PasswordManagerApi.SaveAutoLockTimeSecond(1);
        // Resetting starts a 1 second lock window, so the check right afterwards is false. It
        // turns true once the auto-lock listener has fired.
        PasswordManagerApi.ResetNextPasswordManagerLockTime();
        assertFalse(PasswordManagerApi.CheckIsAfterPasswordManagerLockTime());
        assertTrue(cleared.await(5, TimeUnit.SECONDS));
        assertTrue(locked.await(5, TimeUnit.SECONDS));
        assertTrue(PasswordManagerApi.CheckIsAfterPasswordManagerLockTime());
    }
}
