/*
 * Runs a WebView sign-in. It clears cache, history and cookies, then loads the URL passed in the
 * navigation arguments. When a page whose URL starts with the result address finishes loading, it
 * reads the first pre element through JavaScript and unwraps the returned JSON string.
 * JavaScriptInterfaceGetToken then parses that text into a DTOResponse of DTOAuthToken, and any
 * non-null data goes to the view model's saveToken. When tokenSaved fires, the activity's
 * authorization changes and navigation moves to the doctors destination, while view-model errors
 * appear as a snackbar.
 */
package com.es.ovisit.ui.web

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.es.lib.android.dto.DTOAuthToken
import com.es.lib.android.dto.DTOResponse
import com.es.lib.android.extension.clearCookies
import com.es.lib.android.mvvm.Error
import com.es.ovisit.Const
import com.es.ovisit.R
import com.es.ovisit.base.BaseVisitFragment
import com.es.ovisit.changeAuthorize
import com.es.ovisit.databinding.FragmentWebBinding
import com.es.ovisit.showSnackbar
import com.es.ovisit.viewmodel.web.EsiaFragmentViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class EsiaFragment : BaseVisitFragment() {

    override val viewModel by viewModels<EsiaFragmentViewModel>()
    private val args by navArgs<EsiaFragmentArgs>()

    private lateinit var binding: FragmentWebBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentWebBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.progressBar.isVisible = true
        // A response whose data is null is dropped, so no token is saved and the user stays on the
        // page.
        val tokenReader = JavaScriptInterfaceGetToken(requireContext()) {
            it.data?.let { data -> viewModel.saveToken(data) }
        }
        // Registered before the page loads, so a token saved after any later page finish triggers
        // navigation.
        viewModel.tokenSaved.observe(viewLifecycleOwner) {
            requireActivity().changeAuthorize()
            findNavController().navigate(R.id.doctors)
        }
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.progressBar.isVisible = false
                // The result page shows the token response as JSON inside a <pre> element
                if (url?.startsWith(Const.esiaResultUrl) == true) {
                    view?.evaluateJavascript("document.getElementsByTagName('pre')[0].innerHTML") { result ->
                        if (view.url?.startsWith(Const.esiaResultUrl) == true) {
                            val html = try {
                                // evaluateJavascript returns the value as a JSON literal with
                                // quotes and escapes, so decoding it as a String yields the raw
                                // text, and a "null" result decodes to null.
                                Gson().fromJson(result, String::class.java)
                            } catch (e: Exception) {
                                null
                            }
                            tokenReader.parseAnswer(html)
                        }
                    }
                }
            }
        }
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.apply {
            defaultTextEncodingName = "utf-8"
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
        // Cleared before loading so pages or cookies from an earlier session do not carry into
        // this sign-in.
        binding.webView.clearCache(true)
        binding.webView.clearHistory()
        binding.webView.clearCookies(requireContext())
        binding.webView.loadUrl(args.url)
    }

    override fun onError(error: Error) {
        showSnackbar(binding.root, error)
    }

    class JavaScriptInterfaceGetToken(private val ctx: Context, val successToken: (response: DTOResponse<DTOAuthToken>) -> Unit) {
        @JavascriptInterface
        fun parseAnswer(html: String?) {
            try {
                val type = object: TypeToken<DTOResponse<DTOAuthToken>>() {}.type
                // A null html makes the non-null assertion throw, and the catch swallows that, so
                // a failed unwrap also ends with no callback.
                Gson().fromJson<DTOResponse<DTOAuthToken>?>(html!!, type)?.let { successToken(it) }
            } catch (e: Exception) {
                // Unparseable answers are ignored
            }
        }
    }

}
