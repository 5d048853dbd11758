/*
 * Keeps the login state in a StateFlow that starts idle and becomes an error or loading state. The
 * instance login delegates to the companion function. That function checks the input synchronously
 * and then launches LoginFlow in viewModelScope, so the work is cancelled along with the view
 * model.
 */
package app.core

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class LoginViewModel(application: Application) : AndroidViewModel(application) {

    private val _loginResult: MutableStateFlow<Any>
    val resultLiveData: MutableStateFlow<Any>

    companion object {
        fun login(
            viewModel: LoginViewModel,
            username: String,
            password: String,
            list: List<*>,
            baseUrl: String? = null
        ) {
            // A blank username or password, whether empty or whitespace only, sets an error and
            // launches nothing.
            if (username.isBlank() || password.isBlank()) {
                viewModel._loginResult.value = ErrorState("Preencha usuário e senha")
                return
            }
            val app = viewModel.getApplication<Application>()
            viewModel._loginResult.value = LoadingState
            viewModel.viewModelScope.launch(block = LoginFlow(baseUrl, list, viewModel, username, password, app))
        }
    }

    fun login(username: String, password: String, list: List<*>, baseUrl: String? = null) =
        login(this, username, password, list, baseUrl)

    init {
        val flow = MutableStateFlow<Any>(IdleState)
        _loginResult = flow
        // Both properties share one flow, so every write to _loginResult is visible through
        // resultLiveData.
        resultLiveData = flow
    }
}
