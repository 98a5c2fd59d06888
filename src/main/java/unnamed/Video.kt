package unnamed

/**
 * Holds a video's type name plus its nullable id, title, provider name and caption, as a
 * VideoInfo.
 */
public data class Video(
  public val __typename: String,

  public override val id: String?,

  public override val title: String?,

  public override val providerName: String?,

  public override val caption: String?,
) : VideoInfo
