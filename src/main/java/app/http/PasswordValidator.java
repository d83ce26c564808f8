/*
 * Combines a list of rules into one: validate runs every rule on the same input and folds their
 * results into a single RuleResult. The constructor first reads /passay.properties from the
 * classpath, then creates its own HurlStack.
 */
package app.http;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import app.messages.MessageBundle;

public final class PasswordValidator implements Rule {
    public final HurlStack messageResolver;
    public final List passwordRules;

    /**
     * The list is kept by reference, so later changes to it affect later validate calls.
     */
    public PasswordValidator(List list) throws IOException {
        Properties properties = new Properties();
        InputStream resourceAsStream = null;
        // Any failure, including a missing resource (load rejects a null stream), becomes an
        // IllegalStateException.
        try {
            resourceAsStream = HurlStack.class.getResourceAsStream("/passay.properties");
            properties.load(resourceAsStream);
        } catch (Exception e) {
            throw new IllegalStateException("Error loading default message properties.", e);
        } finally {
            if (resourceAsStream != null) {
                // A failure to close is printed and swallowed, so construction still succeeds.
                try {
                    resourceAsStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        this.messageResolver = new HurlStack(0);
        this.passwordRules = list;
    }

    @Override // app.http.Rule
    public RuleResult validate(AdBannerEventUseCase adBannerEventUseCase) {
        RuleResult ruleResult = new RuleResult(0);
        ArrayList arrayList = new ArrayList();
        ruleResult.details = arrayList;
        // Starts valid, so an empty rule list yields a valid result with no details.
        ruleResult.valid = true;
        ruleResult.metadata = new MessageBundle(3);
        Iterator it = this.passwordRules.iterator();
        while (it.hasNext()) {
            // Every rule runs even after one fails. If rule A is valid and rule B is invalid with
            // two details, the result is invalid with those two details. Metadata from every rule,
            // valid or not, is merged with putAll, so a later rule's value wins for a repeated
            // key.
            RuleResult ruleResultValidate = ((Rule) it.next()).validate(adBannerEventUseCase);
            if (!ruleResultValidate.valid) {
                ruleResult.valid = false;
                arrayList.addAll((ArrayList) ruleResultValidate.details);
            }
            ((MessageBundle) ruleResult.metadata).messages.putAll(Collections.unmodifiableMap(((MessageBundle) ruleResultValidate.metadata).messages));
        }
        return ruleResult;
    }

    public String toString() {
        // %h prints the hash code in hexadecimal.
        return String.format("%s@%h::passwordRules=%s,messageResolver=%s", getClass().getName(), Integer.valueOf(hashCode()), this.passwordRules, this.messageResolver);
    }
}
