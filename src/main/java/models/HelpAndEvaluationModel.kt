package models

/**
 * One help entry; [actionLink] is the link text shown under it, or null for none.
 */
data class HelpAndEvaluationModel(
    val title: String,
    val description: String,
    val actionLink: String? = null
)
