/*
 * Contract for a check that maps its input to a RuleResult.
 */
package app.http;

public interface Rule {
    RuleResult validate(AdBannerEventUseCase adBannerEventUseCase);
}
