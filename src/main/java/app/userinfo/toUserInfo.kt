package app.userinfo

import app.account.AccountState
import java.text.SimpleDateFormat
import java.util.Locale
import shop.model.Gender2

/** The form's answers: the birthday is read as ddMMyyyy, the gender by its name, empty optional texts as null. */
fun AccountState.toUserInfo(): UserInfo = UserInfo(
    firstName = firstName.text,
    lastName = lastName.text,
    phoneNumber = phone.text.ifEmpty { null },
    birthday = SimpleDateFormat("ddMMyyyy", Locale.getDefault()).parse(birthday.text)!!,
    gender = Gender2.entries.firstOrNull { it.name == gender.text } ?: Gender2.PREFER_NOT_SAY,
    document = document.text.ifEmpty { null },
    email = email.text,
    optInNewsletter = optInNewsletter.text == "true",
)
