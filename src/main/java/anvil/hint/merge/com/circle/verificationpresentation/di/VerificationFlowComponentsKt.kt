/*
 * Publishes VerificationFlowComponents as a class reference in this hint package, paired with
 * ActivityScope under the same name prefix.
 */
package anvil.hint.merge.com.circle.verificationpresentation.di

import com.velrivex.verificationpresentation.di.VerificationFlowComponents
import com.cylelio.scopes.ActivityScope
import kotlin.reflect.KClass

public val com_velrivex_verificationpresentation_di_VerificationFlowComponents_reference: KClass<VerificationFlowComponents> =
    VerificationFlowComponents::class

/**
 * The scope0 suffix marks this as the first scope entry for the reference above.
 */
public val com_velrivex_verificationpresentation_di_VerificationFlowComponents_scope0: KClass<ActivityScope> =
    ActivityScope::class
