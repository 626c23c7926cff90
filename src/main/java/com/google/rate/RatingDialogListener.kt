package com.google.rate

interface RatingDialogListener {
    fun onSubmitButtonClicked(rate: Int, comment: String)

    fun onLaterButtonClicked()

    fun onChangeStar(rate: Int)

    /** Called when the thank-you note after a submitted rating is closed. */
    fun onDone() {
    }
}
