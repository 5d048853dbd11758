package app.core

import com.renbelio.ottprous.data.model.LoginResponse

/** States of the login screen's view model; ErrorState is the fourth. */
abstract class LoginState

object IdleState : LoginState()

object LoadingState : LoginState()

class SuccessState(@JvmField val serverUrl: String, @JvmField val response: LoginResponse) : LoginState()
