/*
 * Captures List<ReviewFeedback> as a reflected Type through an anonymous TypeToken subclass,
 * keeping the element type that erasure would otherwise drop.
 */
package app.review;

import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import shop.model.ReviewFeedback;

public abstract class FeedbackTypes {
    public static final Type feedbackListType = new TypeToken<List<ReviewFeedback>>() {}.getType();
}
