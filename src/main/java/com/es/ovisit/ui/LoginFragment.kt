/*
 * Login screen that lets the user switch between two sign-in forms and passes their input to
 * LoginViewModel, then reacts to its LiveData. A link result navigates to the esia destination
 * carrying the link's URL. A success result calls changeAuthorize on the activity and requests the
 * person; that person's arrival pops this screen off the back stack.
 */
package com.es.ovisit.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.es.lib.android.extension.throttledClicks
import com.es.lib.android.helper.Keyboards
import com.es.lib.android.mvvm.Error
import com.es.ovisit.R
import com.es.ovisit.base.BaseVisitFragment
import com.es.ovisit.changeAuthorize
import com.es.ovisit.databinding.FragmentLoginBinding
import com.es.ovisit.showSnackbar
import com.es.ovisit.viewmodel.LoginViewModel

class LoginFragment : BaseVisitFragment() {

    override val viewModel: LoginViewModel by viewModels()
    /**
     * Assigned in onCreateView and read in onViewCreated and onError, so those must run after view
     * creation.
     */
    private lateinit var binding: FragmentLoginBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTopBar(binding.topBar, R.string.login_title, false, true, null)
        // True shows only the login/password form, false only the other form, so exactly one form
        // is visible at a time.
        viewModel.simpleMode.observe(viewLifecycleOwner) { isSimple ->
            binding.signInWithGos.root.isGone = isSimple
            binding.signInWithLogin.root.isGone = !isSimple
        }
        binding.signInWithGos.signInWithLoginArea.throttledClicks {
            // The form swap happens through the simpleMode observer above, not here.
            viewModel.simpleMode.postValue(true)
        }
        binding.signInWithLogin.signInWithGosArea.throttledClicks {
            viewModel.simpleMode.postValue(false)
        }
        binding.signInWithGos.buttonSignInGos.throttledClicks {
            viewModel.esia()
            Keyboards.hide(requireContext(), binding.root)
        }
        binding.signInWithLogin.buttonSignInLogin.throttledClicks {
            // The editText!! throws if the input layout holds no EditText.
            val login = binding.signInWithLogin.inputLogin.editText!!.editableText.toString()
            val password = binding.signInWithLogin.inputPassword.editText!!.editableText.toString()
            viewModel.login(login, password)
            Keyboards.hide(requireContext(), binding.root)
        }
        viewModel.link.observe(viewLifecycleOwner) { data ->
            data.invoke { link ->
                findNavController().navigate(LoginFragmentDirections.actionLoginToEsia(link.url!!))
            }
        }
        viewModel.success.observe(viewLifecycleOwner) { data ->
            data.invoke {
                // The authorization change runs before the person request.
                requireActivity().changeAuthorize()
                viewModel.requestPerson()
            }
        }
        // Any person emission pops the screen, whatever its value.
        viewModel.person.observe(viewLifecycleOwner) {
            findNavController().popBackStack()
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.progressBar.isVisible = it
        }
    }

    override fun onError(error: Error) {
        // Shows the error as a snackbar on the root view.
        showSnackbar(binding.root, error)
    }
}
