package app.loyalty

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.model.CardDimens
import app.model.IconSize
import app.ui.brush.gradientBrush
import app.ui.spacing.HorizontalSpacer
import app.ui.spacing.VerticalSpacer
import app.ui.theme.AppShapes
import app.ui.theme.Colors
import app.ui.theme.Gradients
import app.ui5.AppIcon
import latam.valnodor.R
import loading.LoadingIndicator
import shop.model.ErrorCode
import shop.model.LoyaltyLevel

// The loyalty score card (the points history's header), moved here unchanged from LoyaltyKt.kt (left out of the
// build); the UI names it calls that no file held are written in LoyaltyScoreCardKit.kt.

@Composable
fun LoyaltyScoreCard(
    visibleForStoreCode: String?,
    isLoyaltyConfigAvailable: Boolean?,
    userScoreState: UiModel<UserLoyalty>,
    levels: ArrayList<LoyaltyLevel>,
    onJoinClick: () -> Unit,
    onLoginClick: () -> Unit,
    onTryAgainClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = false
) {
    val userLoyalty = userScoreState.data
    // A null store code is taken to mean no user is signed in.
    val isLoggedOut = visibleForStoreCode == null
    val isLoggedInButNotLoyaltyMember = userScoreState.error?.code == ErrorCode.NotFound

    Box(modifier = modifier) {
        // Background artwork of the card
        AppImage(2131231086, null, Modifier.fillMaxWidth(), contentScale = ContentScale.FillHeight)
        Column(
            modifier = Modifier.paddedModifier(false).align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (userScoreState.isLoading) {
                LoadingIndicator(null, 60.dp)
            } else {
                VerticalSpacer()
                AppImage(R.drawable.img_loyalty_logo, null, size = ImageSize(IconSize.Large.size))
                VerticalSpacer(small = true)
                // Order matters: a member with loaded data and config sees points. A missing store
                // code, a NotFound error or disabled config shows join/login. Anything else,
                // including null config, offers a retry.
                when {
                    userLoyalty != null && visibleForStoreCode != null && isLoyaltyConfigAvailable == true -> {
                        PointsLevelRow(
                            loyaltyPointsPageTitleText = visibleForStoreCode,
                            score = userLoyalty,
                            levels = levels,
                            enabled = enabled
                        )
                    }

                    isLoggedOut || isLoggedInButNotLoyaltyMember || isLoyaltyConfigAvailable == false -> {
                        JoinLoginButtons(
                            visibleForStoreCode = visibleForStoreCode,
                            onJoinClick = onJoinClick,
                            onLoginClick = onLoginClick
                        )
                    }

                    else -> {
                        TryAgainSection(onTryAgainClick, null)
                    }
                }
            }
        }
    }
}

@Composable
fun JoinLoginButtons(
    visibleForStoreCode: String?,
    onJoinClick: () -> Unit,
    onLoginClick: () -> Unit
) {
    CaptionText(text = stringResource(R.string.loyalty_header_join), textAlign = TextAlign.Center)
    VerticalSpacer(small = true)
    // With no store code the user is logged out, so the button becomes a secondary-styled login
    // instead of join.
    val loyaltyButtonTextId = when {
        visibleForStoreCode == null -> R.string.loyalty_header_login_button
        else -> R.string.loyalty_header_join_button
    }
    val onClick = when {
        visibleForStoreCode == null -> onLoginClick
        else -> onJoinClick
    }
    val buttonStyle = when {
        visibleForStoreCode == null -> SecondaryButtonStyle
        else -> PrimaryButtonStyle
    }
    ButtonWithIcon(
        label = stringResource(loyaltyButtonTextId),
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(0.7f),
        style = buttonStyle,
        enabled = true
    )
}

@Composable
fun PointsLevelRow(
    loyaltyPointsPageTitleText: String,
    score: UserLoyalty,
    levels: ArrayList<LoyaltyLevel>,
    enabled: Boolean
) {
    val currentLevelIndex = levels.indexOfFirst { it.levelType == score.level }
    val currentLevel = levels.getOrNull(currentLevelIndex) ?: return
    // Null on the last level, which has no next step.
    val nextLevel =
        if (currentLevelIndex != levels.lastIndex) levels[currentLevelIndex + 1] else null

    // The last level counts as reached when it has no upper bound or the bound is met
    val currentLevelMax = currentLevel.maxValue
    // Example: on the last level with maxValue 1000 and 1200 spent, the card gets the gradient
    // border. A null maxValue means it is reached on arrival.
    val reachedMaximum = currentLevelIndex == levels.lastIndex &&
            (currentLevelMax == null || score.moneySpent >= currentLevelMax)

    Row(verticalAlignment = Alignment.CenterVertically) {
        CaptionText(
            text = loyaltyPointsPageTitleText,
            modifier = Modifier.weight(1f),
            singleLine = true
        )
        HorizontalSpacer()
        AppIcon(R.drawable.ic_loyalty_points_black)
        HorizontalSpacer(small = true)
        val scoreInfo = buildAnnotatedString {
            withStyle(SpanStyle(fontWeight = FontWeight.ExtraBold)) {
                append(score.score.toString())
            }
            append(" " + stringResource(id = R.string.loyalty_header_points))
        }
        LabelText(scoreInfo)
    }
    VerticalSpacer(small = true)
    GradientCard(
        shape = AppShapes.card,
        color = Colors.background,
        borderBrush = if (reachedMaximum) gradientBrush(Gradients.loyalty) else null,
        padding = CardDimens.padding
    ) {
        LoyaltyLevelProgress(reachedMaximum, score, currentLevel, nextLevel, enabled)
    }
}
