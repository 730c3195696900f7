/*
 * Pairs PasswordCheckViewModel with ActivityScope as two public top-level class constants, kept in
 * the anvil.hint.multibinding package so a scan of that package finds them together.
 */
package anvil.hint.multibinding.com.circle.verificationpresentation.password

import com.velrivex.verificationpresentation.password.PasswordCheckViewModel
import com.cylelio.scopes.ActivityScope
import kotlin.reflect.KClass

/**
 * Only a class literal, so reading it creates no view model.
 */
public val com_velrivex_verificationpresentation_password_PasswordCheckViewModel_reference: KClass<PasswordCheckViewModel> =
    PasswordCheckViewModel::class

public val com_velrivex_verificationpresentation_password_PasswordCheckViewModel_scope0: KClass<ActivityScope> =
    ActivityScope::class
