/*
 * Publishes SavedCreditCardComponent as a class reference in this hint package, with ActivityScope
 * recorded as its scope below.
 */
package anvil.hint.merge.com.circle.savedcardspresentation

import com.velrivex.savedcardspresentation.SavedCreditCardComponent
import com.cylelio.scopes.ActivityScope
import kotlin.reflect.KClass

public val com_velrivex_savedcardspresentation_SavedCreditCardComponent_reference: KClass<SavedCreditCardComponent> =
    SavedCreditCardComponent::class

/**
 * Names ActivityScope as the scope for the reference above; the two properties share one name
 * prefix and differ only in suffix.
 */
public val com_velrivex_savedcardspresentation_SavedCreditCardComponent_scope0: KClass<ActivityScope> =
    ActivityScope::class
