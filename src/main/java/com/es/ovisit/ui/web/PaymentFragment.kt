/*
 * Runs a payment page in a WebView and checks each finished page against the result addresses in
 * Const. The spinner covers the first load. A finished page that starts with the success address
 * moves the app to the soon destination; one that starts with the fail address shows a toast and
 * pops back. Any other page simply stays shown.
 */
package com.es.ovisit.ui.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.es.lib.android.mvvm.Error
import com.es.ovisit.Const
import com.es.ovisit.R
import com.es.ovisit.base.BaseViewModel
import com.es.ovisit.base.BaseVisitFragment
import com.es.ovisit.databinding.FragmentWebBinding
import com.es.ovisit.showSnackbar

/**
 * Opens the payment link (argument "url") and leaves on the result page: success goes to the
 * soon screen, failure goes back with a message.
 */
class PaymentFragment : BaseVisitFragment() {

    /**
     * A plain BaseViewModel: this screen makes no requests of its own and only satisfies the base
     * fragment.
     */
    override val viewModel by viewModels<BaseViewModel>()

    private lateinit var binding: FragmentWebBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentWebBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.progressBar.isVisible = true
        binding.webView.webViewClient = object : WebViewClient() {
            // Called for every finished page, redirects included, so the result check runs on each
            // page the payment flow visits.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.progressBar.isVisible = false
                // A prefix match, so query parameters after the result address still count.
                if (url?.startsWith(Const.paymentResultSuccessUrl) == true) {
                    findNavController().navigate(R.id.soon)
                } else if (url?.startsWith(Const.paymentResultFailUrl) == true) {
                    Toast.makeText(requireContext(), R.string.booking_payment_fail, Toast.LENGTH_LONG).show()
                    findNavController().popBackStack()
                }
            }
        }
        binding.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        // The "url" argument is required; without it the !! throws before anything loads.
        binding.webView.loadUrl(requireArguments().getString("url")!!)
    }

    override fun onError(error: Error) {
        showSnackbar(binding.root, error)
    }
}
