package unnamed

/** The repository that the brand and issue view models read the magazine store from. */
interface AuthRepository {
    val magazineRepository: MagazineRepository2

    /** The catalogue API that a title's issues are fetched from (BrandTitleViewModel). */
    val apiService: ApiService
}
