package unnamed

/**
 * The language picker keeps its state in the views and App; the view model only carries the base
 * loading and error state.
 */
class LanguagePickerViewModel : BaseViewModel()
