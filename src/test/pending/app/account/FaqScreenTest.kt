// The FAQ screen's test (a method of AccountScreensTest): it passes run alone
// (-Dtest=AccountScreensTest), but in the full suite, right after AccountJobsTest, Compose never gets idle
// at setContent; kept here until that is found.

    // Job: FAQ: the questions load from the help centre; a tap shows the answer.
    @Test
    fun faqShowsTheAnswerOfATappedQuestion() {
        StubServer.startAndConfigure()
        StubServer.reset()
        val source = ApiSource().apply {
            api = createRetrofitService(System.getProperty("valnodor.api.url")!!, OkHttpClient()).create(HelpCenterApi::class.java)
        }
        val viewModel = FaqViewModel(HelpCenterRepository(source))
        // Loaded before the screen is drawn: the loading indicator's endless animation never lets Compose idle.
        await { viewModel.faqState.value.data != null }
        compose.setContent { FaqScreen(screenViewModel = viewModel) }
        compose.onNodeWithText("Los envíos estándar llegan de 3 a 5 días hábiles.").assertDoesNotExist()
        compose.onNodeWithText("¿Cuánto tarda mi pedido?").performClick()
        compose.onNodeWithText("Los envíos estándar llegan de 3 a 5 días hábiles.").assertExists()
    }

