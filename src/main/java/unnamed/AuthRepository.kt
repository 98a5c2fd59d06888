package unnamed

/** The repository that the brand and issue view models read the magazine store from. */
interface AuthRepository {
    val magazineRepository: MagazineRepository2
}
