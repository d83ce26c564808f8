// Stand-in for Firebase In-App Messaging's message model (see FirebaseInAppMessaging.kt): a message's custom data
// (the campaign's key-value pairs).
package com.google.firebase.inappmessaging.model

class InAppMessage(val data: Map<String, String>?)
