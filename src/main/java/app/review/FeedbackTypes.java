package app.review;

import java.lang.reflect.Type;

import latam.sephora.data.review.ReviewFeedbacksLocalDataSourceKt$feedbackListType$1;

public abstract class FeedbackTypes {
    /**
     * Computed once when the class loads and shared by every reader afterwards.
     */
    public static final Type feedbackListType = new ReviewFeedbacksLocalDataSourceKt$feedbackListType$1().b;
}
