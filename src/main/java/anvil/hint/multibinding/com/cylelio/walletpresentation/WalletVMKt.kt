/*
 * Pairs WalletVM with ActivityScope through two public KClass constants, both plain class
 * references set once when the file's class loads.
 */
@file:JvmName("WalletVMKt")

package anvil.hint.multibinding.com.cylelio.walletpresentation

import com.cylelio.scopes.ActivityScope
import com.cylelio.walletpresentation.WalletVM
import kotlin.reflect.KClass

public val com_cylelio_walletpresentation_WalletVM_reference: KClass<WalletVM> = WalletVM::class

public val com_cylelio_walletpresentation_WalletVM_scope0: KClass<ActivityScope> = ActivityScope::class
