package app.util.shared

import android.support.v4.media.session.a_2
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.util.DateParsers
import app.account2.CustomerAuthenticationResponse
import brushes.gradientBrush
import buttons.AppButton
import buttons.ButtonStyleFilled
import buttons.ButtonStyleOutlined
import cards.AppCard
import app.model.Elevations
import app.model.IconSize
import feedback.ErrorRetry
import feedback.LoadingIndicator
import icons.AppIcon
import image.AppImage
import imaging.ImageSize
import latam.valnodor.R
import loyalty.LevelProgressContent
import loyalty.LoyaltyScoreState
import loyalty.RougeLevelContent
import network.auth.MiddlewareJwtRefreshTokenPayload
import shop.model.Bold
import shop.model.ErrorCode
import model.Gender
import shop.model.Italic
import shop.model.LoyaltyLevel
import model.LoyaltyLevelType
import shop.model.LoyaltyScore
import shop.model.Normal
import model.SerializableAnnotatedString
import model.SerializableFooDefinitionItem
import model.SerializableFooHeaderItem
import model.SerializableFooImageItem
import model.SerializableFooItem
import model.SerializableFooParagraphItem
import shop.model.User
import model.UserSession
import modifiers.screenPadding
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.nodes.TextNode
import app.auth2.SalesforceJwtTokenPayload
import selection.SelectableSurface
import selection.SelectableSurfaceContent
import spacing.HorizontalSpacer
import spacing.VerticalSpacer
import text.AnnotatedBodyText
import text.BodyText
import text.TitleText
import theme.AppShapes
import theme.NeutralPalette
import theme.PrimaryPalette
import theme.SecondaryPalette

// The app's HTML description parser, profile and session mappers, loyalty sections and level cards of
// util/shared's AppUtils, moved here from AppUtils.kt as members of the AppUtils object
// (AppUtils.X(...) reads as before); they wait for the description models (model.SerializableFoo*),
// jsoup, the date parser r1_2 and the loyalty and card composables named in their imports.
/**
 * Parses an HTML description string into a list of [SerializableFooItem] using JSoup.
 *
 * This function uses JSoup to parse the HTML description and converts each element
 * into a corresponding `SerializableFooItem` object. Supported HTML tags are `h1`-`h4`,
 * `img`, `ul`, `ol`, `dl`, and `p`.
 *
 * @param htmlDescription The HTML string to parse.
 * @return A list of `SerializableFooItem` objects representing the parsed content.
 */
fun AppUtils.parseHtmlToItems(htmlDescription: String): List<SerializableFooItem> {
    val doc = Jsoup.parse(htmlDescription)
    // select("*") visits every element in document order, nested ones included; elements inside
    // a list other than images are left to that list. Tags like html and body map to null, and
    // the per-element lists are flattened.
    return doc.select("*").mapNotNull { element ->
        if (element.tagName() != "img" && element.parents().any { it.tagName() in listOf("ul", "ol", "dl") }) return@mapNotNull null
        when (element.tagName()) {
            "h1", "h2", "h3", "h4" -> listOf(
                SerializableFooHeaderItem(
                    text = element.text()
                )
            )

            "img" -> listOf(
                SerializableFooImageItem(
                    url = element.attr("src"),
                    altText = element.attr("alt")
                )
            )

            "ul" -> {
                val items = element.select("> li").map { li ->
                    SerializableFooParagraphItem(
                        html = listOf<SerializableAnnotatedString>(Normal("\u2022 ")) + parseInlineNodes(li)
                    )
                }
                items
            }

            "ol" -> {
                val items = element.select("> li").map { li ->
                    SerializableFooParagraphItem(
                        html = listOf<SerializableAnnotatedString>(Normal("${li.elementSiblingIndex() + 1}. ")) + parseInlineNodes(li)
                    )
                }
                items
            }

            "dl" -> {
                val dts = element.select("dt")
                val dds = element.select("dd")
                // Terms pair with descriptions by index. A dt without a matching dd gets a
                // null description, and extra dd elements are dropped.
                dts.mapIndexed { i, dt ->
                    SerializableFooDefinitionItem(
                        term = dt.text(),
                        description = dds.getOrNull(i)?.text()
                    )
                }
            }

            "p" -> listOf(
                SerializableFooParagraphItem(
                    html = parseInlineNodes(element)
                )
            )

            else -> null // Ignore unsupported tags
        }
    }.flatten()
}

/**
 * Converts the child nodes of [element] into text runs: `strong` becomes bold,
 * `dfn` italic and everything else plain text.
 */
fun AppUtils.parseInlineNodes(element: Element): ArrayList<SerializableAnnotatedString> {
    val htmlsParsedToComposables = ArrayList<SerializableAnnotatedString>()
    // Only direct children are read, and a child element's nested markup is flattened into its
    // text.
    for (node in element.childNodes()) {
        when (node) {
            is TextNode -> htmlsParsedToComposables += Normal(node.text())
            is Element -> when (node.tagName()) {
                "strong" -> htmlsParsedToComposables += Bold(node.text())

                "dfn" -> htmlsParsedToComposables += Italic(node.text())

                else -> htmlsParsedToComposables += Normal(node.text())
            }
        }
    }
    return htmlsParsedToComposables
}

/**
 * Converts a [CustomerAuthenticationResponse] to a [UserSession].
 *
 * @return A [UserSession] holding the [User] built from the response data,
 * the tokens and the expirations decoded from them.
 */
fun CustomerAuthenticationResponse.toUserProfile(): UserSession {
    val customerId = customer.customerId
    val user = User(
        customer.customerId,
        customer.email,
        customer.phone,
        customer.username,
        customer.firstName,
        customer.lastName,
        customer.birthDate?.let { DateParsers.parse(it, "yyyy-MM-dd") },
        when (customer.gender) {
            // Gender codes other than 1 and 2, null included, map to PREFER_NOT_SAY.
            1 -> Gender.MALE
            2 -> Gender.FEMALE
            else -> Gender.PREFER_NOT_SAY
        },
        customer.document,
        customer.optInNewsLetter,
        customer.optInBeautyClub,
        customer.userId,
        customer.pushAppNotification,
        customer.optInBeautyClub,
        customer.pushNewsLetter,
        customer.guiId
    )
    // A token that fails to decode throws here, so no session is built without both
    // expirations.
    val decodedJwt =
        a_2.i(SalesforceJwtTokenPayload::class.java, salesforceAccessToken)!! as SalesforceJwtTokenPayload
    val decodedRefreshToken = a_2.i(
        MiddlewareJwtRefreshTokenPayload::class.java,
        middlewareRefreshToken
    )!! as MiddlewareJwtRefreshTokenPayload
    return UserSession(
        customerId,
        user,
        salesforceAccessToken,
        middlewareAccessToken,
        middlewareRefreshToken,
        decodedJwt.expiration,
        decodedRefreshToken.expiration
    )
}


/**
 * Selectable container that dims itself while disabled and reports the toggled
 * selection through [onClick].
 */
@Composable
fun AppUtils.SelectableOption(
    selected: Boolean,
    onClick: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    outlined: Boolean = false,
    showIndicator: Boolean = false,
    elevated: Boolean = false,
    enabled: Boolean = true,
    compact: Boolean = false,
    content: @Composable RowScope.() -> Unit,
) {
    // selected is a key, so the lambda always toggles from the current selection. A disabled
    // option never calls onClick.
    val handleClick = remember(onClick, enabled, selected) {
        { if (enabled) onClick(!selected) }
    }
    SelectableSurface(
        com.bumptech.glide.e_2.f(modifier, if (!enabled) 0.6f else 1f),
        handleClick,
        enabled,
        outlined,
        elevated
    ) {
        SelectableSurfaceContent(selected, handleClick, showIndicator, compact, content)
    }
}

/**
 * Loyalty header: shows the member summary, a retry action on failure,
 * or the join / login call to action.
 */
@Composable
fun AppUtils.LoyaltyHeader(
    customerId: String?,
    isLoyaltyMember: Boolean?,
    userScoreState: LoyaltyScoreState,
    levels: ArrayList<LoyaltyLevel>,
    onJoinClick: () -> Unit,
    onLoginClick: () -> Unit,
    onTryAgainClick: () -> Unit,
    modifier: Modifier = Modifier,
    showDetails: Boolean = false,
) {
    // The cast throws if data holds anything other than a LoyaltyScore or null.
    val score = userScoreState.data as LoyaltyScore?
    val isLoggedOut = customerId == null
    val isNotFound = userScoreState.error?.code == ErrorCode.NotFound
    Box(modifier) {
        AppImage(
            model = 2131231086,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(1f),
            contentScale = a4.k_2.c,
        )
        Column(
            modifier = Modifier.screenPadding(false).align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (userScoreState.isLoading) {
                LoadingIndicator(null, 60.dp)
            } else {
                VerticalSpacer()
                AppImage(
                    model = R.drawable.img_loyalty_logo,
                    contentDescription = null,
                    size = ImageSize(IconSize.Large.size),
                )
                VerticalSpacer(large = true)
                // A member score is shown only for a logged-in member whose score has loaded.
                // A logged-in user with a non-NotFound error whose membership is not known to
                // be false gets a retry. Everyone else gets the join section.
                if (score != null && customerId != null && isLoyaltyMember == true) {
                    LoyaltyMemberSection(customerId, score, levels, showDetails)
                } else if (!isLoggedOut && !isNotFound && isLoyaltyMember != false) {
                    ErrorRetry(onTryAgainClick, null)
                } else {
                    LoyaltyJoinSection(customerId, onJoinClick, onLoginClick)
                }
            }
        }
    }
}

/**
 * Invites to join the loyalty program, or to log in first when there is no customer.
 */
@Composable
fun AppUtils.LoyaltyJoinSection(customerId: String?, onJoinClick: () -> Unit, onLoginClick: () -> Unit) {
    BodyText(stringResource(R.string.loyalty_header_join), textAlign = TextAlign.Center)
    VerticalSpacer()
    AppButton(
        text = stringResource(
            if (customerId == null) R.string.loyalty_header_login_button else R.string.loyalty_header_join_button
        ),
        onClick = if (customerId == null) onLoginClick else onJoinClick,
        modifier = Modifier.fillMaxWidth(0.7f),
        style = if (customerId == null) ButtonStyleOutlined else ButtonStyleFilled,
        enabled = true,
    )
}

/**
 * Member summary with the points balance and the card for the member's level.
 */
@Composable
fun AppUtils.LoyaltyMemberSection(
    customerId: String,
    score: LoyaltyScore,
    levels: ArrayList<LoyaltyLevel>,
    showDetails: Boolean,
) {
    val currentLevel = levels.firstOrNull { it.type == score.levelType }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            TitleText(customerId, singleLine = true)
            val memberSince = score.memberSince
            if (memberSince != null) {
                BodyText(
                    stringResource(
                        R.string.loyalty_header_member_since,
                        com.bumptech.glide.d_2.l(memberSince)
                    )
                )
            }
        }
        HorizontalSpacer()
        AppIcon(R.drawable.ic_loyalty_points_black)
        HorizontalSpacer(large = true)
        AnnotatedBodyText(
            buildAnnotatedString {
                withStyle(SpanStyle(fontWeight = FontWeight.Medium)) {
                    append(com.bumptech.glide.f_2.n(score.points))
                }
                append(" " + stringResource(R.string.loyalty_header_points))
            }
        )
    }
    VerticalSpacer(large = true)
    val projectedLevel = score.projectedLevel
    val levelType = score.levelType
    if (levelType == LoyaltyLevelType.ROUGE) {
        // At ROUGE the card targets the projected level when it is found in levels, and
        // otherwise the next level.
        val targetLevel = if (projectedLevel != null) {
            levels.firstOrNull { it.type == projectedLevel } ?: findNextLevel(score, levels)
        } else {
            findNextLevel(score, levels)
        }
        RougeLevelCard(score, targetLevel, projectedLevel != null && projectedLevel == levelType, showDetails)
    } else {
        val nextLevel = findNextLevel(score, levels)
        // Below ROUGE, no card is shown when the current level is missing from levels or the
        // next level has no target points.
        if (currentLevel != null && nextLevel?.targetPoints != null) {
            LevelProgressCard(
                score,
                currentLevel,
                nextLevel,
                nextLevel.targetPoints,
                projectedLevel != null && projectedLevel == levelType,
                showDetails
            )
        }
    }
}

/**
 * Gradient card for the top level; falls back to the score's level points
 * when the target level has none.
 */
@Composable
fun AppUtils.RougeLevelCard(score: LoyaltyScore, level: LoyaltyLevel?, isLevelKept: Boolean, showDetails: Boolean) {
    // When no level is given or it has no target points, the score's own level points are
    // shown.
    val points = level?.targetPoints ?: score.levelPoints
    AppCard(
        shape = AppShapes.card,
        brush = gradientBrush(listOf(PrimaryPalette.rouge, SecondaryPalette.rouge)),
        elevation = Elevations.card,
    ) {
        RougeLevelContent(score, points, isLevelKept, showDetails)
    }
}

/**
 * Card showing the progress from [currentLevel] towards [nextLevel].
 */
@Composable
fun AppUtils.LevelProgressCard(
    score: LoyaltyScore,
    currentLevel: LoyaltyLevel,
    nextLevel: LoyaltyLevel,
    nextLevelPoints: Float,
    isLevelKept: Boolean,
    showDetails: Boolean,
) {
    AppCard(
        shape = AppShapes.card,
        color = NeutralPalette.surface,
        elevation = Elevations.card,
    ) {
        LevelProgressContent(score, nextLevelPoints, showDetails, isLevelKept, currentLevel, nextLevel)
    }
}
