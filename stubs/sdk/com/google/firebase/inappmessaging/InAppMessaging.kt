// Stand-in for Firebase In-App Messaging's Kotlin entry point (see FirebaseInAppMessaging.kt).
package com.google.firebase.inappmessaging

import com.google.firebase.Firebase

val Firebase.inAppMessaging: FirebaseInAppMessaging
    get() = FirebaseInAppMessaging.getInstance()
