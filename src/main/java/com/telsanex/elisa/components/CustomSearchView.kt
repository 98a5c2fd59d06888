package com.telsanex.elisa.components

import androidx.appcompat.widget.SearchView.SearchAutoComplete
import android.content.Context
import androidx.cursoradapter.widget.CursorAdapter
import android.support.v7.app.StringUtils
import com.telsanex.elisa.R
import androidx.appcompat.widget.SearchView
import android.util.AttributeSet
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Filter

class CustomSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.searchViewStyle
) : SearchView(context, attrs, defStyleAttr) {
    /**
     * The text field inside the appcompat search layout; adapter, item clicks and setText all go
     * straight to it.
     */
    private var autoComplete: SearchAutoComplete = findViewById<SearchAutoComplete>(R.id.search_src_text)!!

    fun setAdapter(adapter: ArrayAdapter<*>) {
        autoComplete.setAdapter(adapter)
    }

    fun setOnItemClickListener(listener: AdapterView.OnItemClickListener) {
        autoComplete.onItemClickListener = listener
    }

    /**
     * The empty body stops the cursor-based suggestion list from ever being installed. Suggestions
     * come only through setAdapter.
     */
    override fun setSuggestionsAdapter(adapter: CursorAdapter?) {
        // La liste de suggestions fournie par la library native est volontairement ignorée.
    }

    fun setText(text: String) = autoComplete.setText(text)

    // Implémentation d'un filtre personnalisé pouvant filtrer une liste de manière personnalisée.
    inner class ItemPrefixFilter<T>(private val originalValues: List<T>) : Filter() {

        // This is filled on the first filtering pass and never rebuilt, so later changes to
        // originalValues do not reach search keys.
        private var cleanItems = arrayListOf<CleanSearchItem<T>>()

        override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
            val results = Filter.FilterResults()

            // Génération de la liste des items sur lequel la recherche s'effectuera, si la liste est vide.
            if (cleanItems.isEmpty()) {
                synchronized(cleanItems) {
                    cleanItems.addAll(
                        originalValues.map { item ->
                            CleanSearchItem(
                                StringUtils.deAccent(
                                    item.toString().lowercase()
                                ),
                                item
                            )
                        }
                    )
                }
            }

            // Null or empty input returns a copy of every original item, in original order.
            if (constraint == null || constraint.isEmpty()) {
                // Aucune autre action n'est effectuée.
                // Ainsi, tous les résultats seront affichés.
                val resList: ArrayList<T>
                synchronized(originalValues) {
                    resList = ArrayList(originalValues)
                }
                results.values = resList
                results.count = resList.size
            } else {
                // La saisie est placée en minuscules et ses accents sont retirés
                // avant l'action de filtrage.
                val filterString = StringUtils.deAccent(
                    constraint.toString().lowercase()
                )
                // Filtering runs on a copy taken under the lock, not on the shared list.
                val currentItems = synchronized(cleanItems) {
                    ArrayList(cleanItems)
                }

                // La fonction 'filter' filtre la liste regroupant l'ensemble des items de la barre de recherche.
                // La condition contenue dans 'filter{...}' permet de déclarer ce qu'une entrée dans la barre de recherche doit contenir.
                // Ici, la liste filtrée doit commencer par 'filterString', la chaîne de caractère entrée par l'utilisateur.
                val resultValues = currentItems.filter {
                    // This is a prefix match on the whole normalised toString(). For example,
                    // "nou" matches "Nouvelle vague" but not "La nouvelle vague".
                    it.searchKey.startsWith(filterString)
                }
                    // Le 'map' récupère l'élément d'origine de chaque résultat.
                    .map { item -> item.baseItem }
                results.values = resultValues
                results.count = resultValues.size
            }
            return results
        }

        override fun publishResults(constraint: CharSequence?, results: Filter.FilterResults) {
            // The adapter content is replaced only when it is an ArrayAdapter; any other adapter
            // is left untouched.
            if (autoComplete.adapter is ArrayAdapter<*>) {
                (autoComplete.adapter as ArrayAdapter<*>).clear()
                (autoComplete.adapter as ArrayAdapter<T>).addAll(results.values as List<T>)
            }
        }
    }

    /**
     * Pairs the lowercased, de-accented key with the item it came from, so results hand back the
     * original objects.
     */
    private data class CleanSearchItem<T>(
        val searchKey: String,
        val baseItem: T
    )

}
