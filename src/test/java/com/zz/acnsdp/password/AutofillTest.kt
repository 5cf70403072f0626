/*
 * Drives the autofill service directly with framework objects built in Robolectric. Helpers lay
 * out EditText fields or a virtual web form in a throwaway activity, then snapshot the window as
 * an AssistStructure stamped with a chosen package name. They pass that structure to onFillRequest
 * or onSaveRequest, wrapped in binder callback stubs. Each helper blocks with waitFor until its
 * stub records an answer, so the tests read in order even though the service replies
 * asynchronously. The form helper also keeps the laid-out EditTexts in shown, so assertions can
 * compare dataset field ids against real views.
 */
package com.zz.acnsdp.password

import android.app.Activity
import android.app.assist.AssistStructure
import android.content.ComponentName
import android.content.Context
import android.content.IntentSender
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.CancellationSignal
import android.os.ICancellationSignal
import android.service.autofill.Dataset
import android.service.autofill.FillCallback
import android.service.autofill.FillContext
import android.service.autofill.FillRequest
import android.service.autofill.FillResponse
import android.service.autofill.IFillCallback
import android.service.autofill.ISaveCallback
import android.service.autofill.SaveCallback
import android.service.autofill.SaveRequest
import android.text.InputType.TYPE_CLASS_NUMBER
import android.text.InputType.TYPE_CLASS_TEXT
import android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD
import android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
import android.text.InputType.TYPE_TEXT_VARIATION_URI
import android.text.InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
import android.view.View
import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue
import android.widget.EditText
import android.widget.LinearLayout
import app.bridge.PasswordManagerApi
import com.zz.acnsdp.authenticator.all
import com.zz.acnsdp.authenticator.app
import com.zz.acnsdp.authenticator.openMain
import com.zz.acnsdp.authenticator.page
import com.zz.acnsdp.authenticator.webView
import com.zz.acnsdp.service.SdpAutoFillService
import com.zz.acnsdp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The framework's side: a window's AssistStructure (built by the platform from real views), the
// fill and save requests holding it, and the callbacks the service must answer.
@RunWith(RobolectricTestRunner::class)
class AutofillTest {
    /**
     * JUnit creates a new test-class instance for each test, so each test starts with its own
     * service.
     */
    private val service = Robolectric.setupService(SdpAutoFillService::class.java)

    // What a page in a browser offers: a virtual form under its web domain.
    class WebForm(c: Context, private val url: String, private val user: String, private val pw: String) : View(c) {
        // Marks the view important for autofill so that its virtual structure is requested when
        // the AssistStructure is built.
        init { importantForAutofill = IMPORTANT_FOR_AUTOFILL_YES }
        // Builds two virtual children under one web domain: index 0 is plain text for the user
        // name and index 1 carries the web-password variation. Apart from the package of the
        // hosting activity, the domain is the only origin this form reports.
        override fun onProvideAutofillVirtualStructure(s: ViewStructure, flags: Int) {
            s.setWebDomain(url)
            s.setChildCount(2)
            listOf(user to TYPE_CLASS_TEXT, pw to (TYPE_CLASS_TEXT or TYPE_TEXT_VARIATION_WEB_PASSWORD)).forEachIndexed { i, (v, type) ->
                s.newChild(i).apply {
                    // Each child gets a virtual id under the parent's autofill id, so index 0 maps
                    // to 1 and index 1 maps to 2.
                    setAutofillId(s.autofillId!!, i + 1)
                    // Tags each child as an HTML input element, as a browser page would.
                    setHtmlInfo(newHtmlInfoBuilder("input").build())
                    setInputType(type)
                    // Save tests pass the typed user name and password here so the save request
                    // can read them back. Fill tests pass empty strings.
                    setAutofillValue(AutofillValue.forText(v))
                }
            }
        }
    }

    /**
     * Returns a factory rather than a view, because the view needs the activity that form()
     * creates later.
     */
    private fun field(text: String, type: Int = TYPE_CLASS_TEXT) = { a: Activity -> EditText(a).apply { inputType = type; setText(text) } }
    private fun page(url: String, user: String = "", pw: String = "") = { a: Activity -> WebForm(a, url, user, pw) }

    /**
     * Replaced by every form() call. It holds only the EditTexts in layout order, so the virtual
     * web children never appear in it.
     */
    private var shown: List<View> = emptyList()
    /**
     * Creates a new activity, stacks the given views vertically and builds the structure from the
     * live window. The component is then overwritten so the service sees pkg, for example
     * com.example.mail, instead of the test activity's own package.
     */
    private fun form(pkg: String, vararg views: (Activity) -> View): AssistStructure {
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        a.setContentView(LinearLayout(a).apply { orientation = LinearLayout.VERTICAL; views.forEach { addView(it(a)) } })
        waitFor { true }
        shown = a.window.decorView.all(EditText::class.java)
        // The true argument asks for an autofill structure, and 0 is the flags value.
        return AssistStructure(a, true, 0).apply { setActivityComponent(ComponentName(pkg, "$pkg.LoginActivity")) }
    }

    /**
     * Returns the response's datasets, or null when the service succeeds with no response. A
     * failure callback fails the assertion instead of returning.
     */
    private fun fill(s: AssistStructure): List<Dataset>? {
        // Holds the response and a success flag. It stays null until a callback fires, and waitFor
        // polls for that change.
        var answer: Pair<FillResponse?, Boolean>? = null
        val callback = object : IFillCallback.Stub() {
            // Cancellation is not exercised, so this hook does nothing.
            override fun onCancellable(c: ICancellationSignal?) {}
            override fun onSuccess(r: FillResponse?) { answer = r to true }
            override fun onFailure(id: Int, m: CharSequence?) { answer = null to false }
        }
        // Request id 1 carries a single fill context holding the structure, and the same id 1 is
        // given to the FillCallback.
        service.onFillRequest(FillRequest(1, listOf(FillContext(1, s, AutofillId(1))), emptyList(), null, 0, null, null), CancellationSignal(), FillCallback(callback, 1))
        waitFor { answer != null }
        // A failure reply stops the test here instead of being treated as an empty answer.
        assertEquals(true, answer!!.second)
        // Null when the service replied with no response. The first test relies on this to mean
        // nothing is offered.
        return answer!!.first?.datasets
    }

    /**
     * Returns "saved" on success or the failure message otherwise, so tests compare against the
     * literal "saved".
     */
    private fun save(s: AssistStructure): String {
        var answer: String? = null
        val callback = object : ISaveCallback.Stub() {
            override fun onSuccess(i: IntentSender?) { answer = "saved" }
            override fun onFailure(m: CharSequence?) { answer = m.toString() }
        }
        // SaveCallback is built by reflection through its declared constructor that takes the
        // binder stub, with accessibility forced on.
        val saveCallback = SaveCallback::class.java.getDeclaredConstructor(ISaveCallback::class.java).apply { isAccessible = true }.newInstance(callback)
        // One fill context carries the structure, with null client state and an empty trailing
        // list.
        service.onSaveRequest(SaveRequest(arrayListOf(FillContext(1, s, AutofillId(1))), null, arrayListOf()), saveCallback)
        waitFor { answer != null }
        return answer!!
    }

    /**
     * Flattens each dataset into its field text values in field order, for example [[ann, pw-a]]
     * for a single login.
     */
    private fun List<Dataset>.values() = map { d -> d.fieldValues.map { it.textValue.toString() } }

    /**
     * Registers a package and its label in the shadow package manager, so the service can resolve
     * the app's label from its package.
     */
    private fun installApp(pkg: String, label: String) = shadowOf(app.packageManager).installPackage(PackageInfo().apply {
        packageName = pkg
        applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
    })

    /**
     * Fill returns null until SaveLoginStatus(true) is called. After that, the mail package gets
     * only the login saved with its package, a browser showing the bank page gets only the bank
     * login, and the login saved at other.example is never offered.
     */
    @Test
    fun job63_anAppOrAPageGetsItsLoginsOnlyWhileLoggedIn() {
        login("Mail", "ann", "pw-a", pkg = "com.example.mail")
        login("Bank", "bob", "pw-b", "https://bank.example/login")
        login("Other", "cat", "pw-c", "https://other.example")
        val mail = form("com.example.mail", field(""), field("", TYPE_CLASS_TEXT or TYPE_TEXT_VARIATION_PASSWORD))
        assertNull(fill(mail))
        PasswordManagerApi.SaveLoginStatus(true)
        assertEquals(listOf(listOf("ann", "pw-a")), fill(mail)!!.values())
        // The browser package has no login of its own. The match comes from the page's domain: the
        // login was saved at /login while the page sits at the root.
        assertEquals(listOf(listOf("bob", "pw-b")), fill(form("com.android.chrome", page("https://bank.example/")))!!.values())
        // Repeated after the browser fill to show that the earlier answer did not change what the
        // mail app receives.
        assertEquals(listOf(listOf("ann", "pw-a")), fill(mail)!!.values())
        // an app's own name, which it chooses itself, does not reach a login saved without its package
        installApp("com.example.notes", "Notes")
        // Saved with no package and no URL, only a name close to the app label.
        login("My Notes", "dan", "pw-d")
        // Both an absent response and an empty dataset list pass, hence ?.size ?: 0.
        assertEquals(0, fill(form("com.example.notes", field(""), field("", TYPE_CLASS_TEXT or TYPE_TEXT_VARIATION_PASSWORD)))?.size ?: 0)
    }

    /**
     * Twenty-five logins on one domain yield exactly 20 datasets. Then a native form with a URI
     * field, a plain text field and a numeric password field shows that the URI field is skipped
     * and the numeric password field is filled.
     */
    @Test
    fun job63_atMostTwentyAndNumericPinFieldsButNotAddressFields() {
        PasswordManagerApi.SaveLoginStatus(true)
        (1..25).forEach { login("Shop $it", "u$it", "p$it", "https://shop.example") }
        assertEquals(20, fill(form("com.android.chrome", page("https://shop.example/")))!!.size)
        login("Bank", "bob", "123456", pkg = "com.example.bank")
        val s = form("com.example.bank", field("", TYPE_CLASS_TEXT or TYPE_TEXT_VARIATION_URI), field(""), field("", TYPE_CLASS_NUMBER or TYPE_NUMBER_VARIATION_PASSWORD))
        val d = fill(s)!!.single()
        // shown lists the three EditTexts in layout order. Indexes 1 and 2 are the text and
        // numeric password fields, and index 0, the URI field, must not be filled.
        assertEquals(listOf(shown[1].autofillId, shown[2].autofillId), d.fieldIds)
        assertEquals(listOf("bob", "123456"), d.fieldValues.map { it.textValue.toString() })
    }

    /**
     * A browser save for a domain that already has a login replaces that login's password in
     * place. An app save with no matching login creates one named after the app's label, with its
     * package and an empty URL.
     */
    @Test
    fun job64_aSaveUpdatesTheKnownLoginOrCreatesOneAndAnswers() {
        login("Bank", "bob", "old", "https://bank.example/login")
        assertEquals("saved", save(form("com.android.chrome", page("https://bank.example/", "bob", "new-pw"))))
        // Only one login may exist afterwards, so the save did not add a second entry.
        assertEquals(listOf("Bank" to "new-pw"), logins().map { it.Name to it.PlaintextPassword })
        installApp("com.example.mail", "Mail")
        assertEquals("saved", save(form("com.example.mail", field("ann"), field("pw-a", TYPE_CLASS_TEXT or TYPE_TEXT_VARIATION_PASSWORD))))
        val mail = logins().single { it.UserName == "ann" }
        // The name comes from the label registered by installApp, not from anything in the form.
        assertEquals(listOf("Mail", "pw-a", "com.example.mail", ""), listOf(mail.Name, mail.PlaintextPassword, mail.AndroidPackageName, mail.Url))
    }

    /**
     * The app's own browser first reports a submitted form and then navigates onward. After that,
     * a save arrives from the app's own package, and the stored login takes its name and URL from
     * the submitted message and its autofill domain from the URL host.
     */
    @Test
    fun job64_aLoginSubmittedInTheAppsOwnBrowser() {
        val main = openMain()
        main.page("form.submit", """{"action":"https://forum.example/login","name":"eve","password":"pw-e","title":"Forum"}""")
        // Drives a navigation to a new page after the submit through the WebViewClient's
        // visited-history hook.
        shadowOf(main.webView()).webViewClient.doUpdateVisitedHistory(main.webView(), "https://forum.example/home", false)
        // The structure is stamped with the test app's own package name, not a separate browser's.
        assertEquals("saved", save(form(app.packageName, page("https://forum.example/login", "eve", "pw-e"))))
        val forum = logins().single()
        assertEquals(listOf("Forum", "https://forum.example/login", "eve", "pw-e", "forum.example"),
            listOf(forum.Name, forum.Url, forum.UserName, forum.PlaintextPassword, forum.AutoFillDomain))
    }
}
