/*
 * Registers ViewModelFactory as the app's ViewModelProvider.Factory and adds each screen's
 * ViewModel to a Dagger multibinding map keyed by its class through @IntoMap and @ViewModelKey.
 * Dagger gathers every such entry into one map that the factory can inject. Each bound ViewModel
 * must itself be constructible by Dagger, for example through an @Inject constructor, and its
 * dependencies must be resolvable from modules such as NetworkModule.
 */
package com.renbera.di.modules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.renbera.di.builder.ViewModelFactory
import com.renbera.general.appsetup.LaunchActivityViewModel
import com.renbera.general.viewmodels.FeatureViewModel
import com.renbera.modules.calendarfeed.viewmodel.CalendarEventViewModel
import com.renbera.modules.factsfamily.announcements.viewmodel.AnnouncementsViewModel
import com.renbera.modules.factsfamily.auth.viewmodel.FactsAuthViewModel
import com.renbera.modules.factsfamily.gradebook.viewmodel.GradebookViewModel
import com.renbera.modules.factsfamily.responsiveweb.viewmodel.ResponsiveWebViewModel
import com.renbera.modules.groups.viewmodel.GroupsViewModel
import com.renbera.modules.interactivevideo.viewmodel.InteractiveVideoViewModel
import com.renbera.modules.notifications.viewmodel.NotificationsViewModel
import com.renbera.modules.profile.viewmodel.ProfileViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelFactoryModule {

    @Binds
    abstract fun bindsViewModelFactory(viewModelFactory: ViewModelFactory): ViewModelProvider.Factory

    //note, bind new ViewModels to this module

    @Binds
    @IntoMap
    @ViewModelKey(GroupsViewModel::class)
    abstract fun bindsGroupsViewModel(groupsViewModel: GroupsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ProfileViewModel::class)
    abstract fun bindsProfileViewModel(profileViewModel: ProfileViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(InteractiveVideoViewModel::class)
    abstract fun bindsInteractiveVideoViewModel(interactiveVideoViewModel: InteractiveVideoViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CalendarEventViewModel::class)
    abstract fun bindsCalendarEventViewModel(calendarEventViewModel: CalendarEventViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LaunchActivityViewModel::class)
    abstract fun bindsLaunchViewModel(launchActivityViewModel: LaunchActivityViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NotificationsViewModel::class)
    abstract fun bindsNotificationsViewModel(notificationsViewModel: NotificationsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FeatureViewModel::class)
    abstract fun bindsFeatureViewModel(featureViewModel: FeatureViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AnnouncementsViewModel::class)
    abstract fun bindsAnnouncementsViewModel(announcementsViewModel: AnnouncementsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(GradebookViewModel::class)
    abstract fun bindsGradebookViewModel(gradebookViewModel: GradebookViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FactsAuthViewModel::class)
    abstract fun bindsFactsAuthViewModel(factsAuthViewModel: FactsAuthViewModel): ViewModel

    /**
     * A new ViewModel that is not bound here is missing from the map the factory receives.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ResponsiveWebViewModel::class)
    abstract fun bindsResponsiveWebViewModel(responsiveWebViewModel: ResponsiveWebViewModel): ViewModel
}
