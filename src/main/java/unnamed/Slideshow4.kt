package unnamed

/**
 * Members marked override come from SlideshowItemFields; the other five belong only to this type.
 */
public data class Slideshow4(
  public val __typename: String,
  public override val id: String,
  public override val title: String?,
  public override val publishedAt: DateTime?,
  public val categories: List<*>?,
  public override val slideshow: Slideshow?,
  public override val info: InfoData?,
  public val url: Url3?,
  public val content: List<*>?,
  public val relatedContent: RelatedContent?,
) : SlideshowItemFields
