/*
 * Subcomponent under QQMusicScope whose only method injects fields into a QQMusicRequest.
 */
package com.pelvolio.opensdk.di.component;

import com.pelvolio.opensdk.api.music.qq.QQMusicRequest;
import com.pelvolio.opensdk.di.scope.QQMusicScope;

import dagger.Subcomponent;

@QQMusicScope
@Subcomponent
public interface QQMusicRequestComponent {

    void inject(QQMusicRequest request);
}
