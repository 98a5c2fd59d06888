package unnamed

/** A slideshow tab's setup that leaves out categories: those whose api ids it names get no page. */
interface ExcludingSlideshowSetup : SlideshowSetupHolder {
    val excludedCategoryIds: List<String>
}
