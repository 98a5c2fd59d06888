package unnamed

/**
 * Members marked override come from SlideshowFields; the other five belong only to this type.
 */
public data class Slideshow4(
  public val __typename: String,
  public override val id: String,
  public override val title: String?,
  public override val publishedAt: DateTime?,
  public val categories: List<Categories>?,
  public override val slideshow: Slideshow2?,
  public override val info: InfoData?,
  public val url: Url3?,
  public val content: List<Content>?,
  public val relatedContent: RelatedContent?,
) : SlideshowFields
