package app.account

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The loyalty programme's prizes under their categories' chips, from the account tab. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyPrizeChipsTest : AccountTabStart() {
    // Job: Ana picks a category's chip over the programme's prizes: its prizes alone are listed; picked again, all.
    @Test
    fun aPrizeChipListsItsCategorysPrizes() {
        await("Base líquida Seda Mate")
        signIn()
        tapTag("account_loyalty")
        await("Crema hidratante Rocío 24h")
        val chip = compose.onNode(hasText("Labios") and hasClickAction())
        chip.performScrollTo().performClick()
        awaitNode(hasText("Crema hidratante Rocío 24h"), absent = true)
        assertTrue(shown("Bálsamo labial Miel") && shown("Brillo labial Cristal"))

        chip.performScrollTo().performClick()
        awaitNode(hasText("Crema hidratante Rocío 24h"))
        assertTrue(shown("Bálsamo labial Miel"))
    }
}
