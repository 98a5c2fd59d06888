package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The profile's Newsletter step (ProfileNewslettersFragment): the account's newsletters by brand,
 * read with MobileListNewsletterQuery and set with SubscribeToNewsletterMutation, both under the
 * active connector's session token.
 */
class NewslettersViewModel(private val repository: UserRepository) : ViewModel() {

    /** The operations the session allows now: all of them while it holds a token, none once it has expired. */
    class State(val items: StateFlow<List<ProfileOperation>>)

    val state = State(
        repository.tokenProvider.credentials.map { if (token(it) != null) ProfileOperation.entries else emptyList() }
            .stateIn(viewModelScope, SharingStarted.Eagerly, if (token() != null) ProfileOperation.entries else emptyList())
    )

    private val _brands = MutableLiveData<List<BrandDataObject>>()
    val brands: LiveData<List<BrandDataObject>> = _brands

    private val _loading = MutableLiveData(true)
    val loading: LiveData<Boolean> = _loading

    private val _message = MutableLiveData<String?>()
    val message: LiveData<String?> = _message

    init {
        viewModelScope.launch {
            try {
                show(repository.userOperations.listNewsletters(requireToken()))
            } catch (e: Exception) {
                _message.value = e.message
            }
            _loading.value = false
        }
    }

    /** Subscribes the account to [ids] (or unsubscribes it), keeping its other subscriptions. */
    fun updateNewsletters(ids: List<String>, subscribe: Boolean): Flow<UiResult> = flow<UiResult> {
        emit(LoadingResult)
        val subscribed = _brands.value.orEmpty().flatMap { it.newsletters as List<NewsletterItem> }
            .filter { it.subscribed }.map { it.id }
        val wanted = if (subscribe) (subscribed + ids).distinct() else subscribed - ids.toSet()
        val data = repository.userOperations.subscribeToNewsletters(requireToken(), wanted)
        // An answer without the newsletters' list leaves the shown list as it was, its switches set.
        if (data.preferenceCenter?.data != null) show(data) else setSubscribed(ids, subscribe)
        emit(SuccessResult(data))
    }.catch { emit(ErrorResult(it.message)) }

    private fun show(data: MobileListNewsletterQuery.Data) {
        val consents = data.newsletterSubscriptions?.consents.orEmpty().filterNotNull()
        val subscribed = consents.filter { it.status == SUBSCRIBED_STATUS }.map { it.id }.toSet()
        _brands.value = data.preferenceCenter?.data.orEmpty().filterNotNull().filter { it.name != null }
            .groupBy { it.brand.orEmpty() }
            .map { (brand, newsletters) ->
                BrandDataObject(brand, null, newsletters.map {
                    NewsletterItem(it.name!!, it.label ?: it.name, it.label, it.data?.description, it.name in subscribed)
                })
            }
    }

    private fun setSubscribed(ids: List<String>, subscribe: Boolean) {
        _brands.value = _brands.value.orEmpty().map { brand ->
            brand.copy(newsletters = (brand.newsletters as List<NewsletterItem>).map {
                if (it.id in ids) it.copy(subscribed = subscribe) else it
            })
        }
    }

    private fun token(credentials: Map<String, SessionCredentials> = repository.tokenProvider.credentials.value) =
        credentials[repository.tokenProvider.providerName]?.token

    private fun requireToken(): String = token() ?: throw IllegalStateException("no session")

    companion object {
        /** What changing the subscriptions needs; without it the step asks to sign in again. */
        @JvmField
        val requiredItems: List<ProfileOperation> = listOf(ProfileOperation.GET_NEWSLETTER_SUBSCRIPTIONS)

        /** The consent status of a subscribed newsletter in MobileListNewsletterQuery's answer. */
        private const val SUBSCRIBED_STATUS = "SUBSCRIBED"
    }

    /** Builds the view model over the user repository of the active connector's session. */
    object Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            NewslettersViewModel(AppSession.instance().userRepository.get()) as T
    }
}
