/*
 * Snapshot of loaded content for one ThunderTab. It holds nine lists with value equality: live,
 * VOD, cinema, five series groups and matches. The constructor rejects null for every argument, so
 * equals, hashCode and toString use the fields without null checks. All three walk the fields in
 * constructor parameter order, not declaration order.
 */
package app.core;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ReadyState extends LoadState {
    public final List live;   // Liste des streams Live
    public final List vod;    // Liste des films VOD
    public final List series; // Liste des séries
    public final List seriesNovelas;   // Liste des séries de novelas
    public final List seriesNetflix;   // Liste des séries de netflix
    public final List seriesAnimes;    // Liste des séries d'animes
    public final List seriesDoramas;   // Liste des séries de doramas
    public final ThunderTab tab; // Onglet
    public final List vodCinema; // Liste des films cinéma
    public final List matches;

public ReadyState (ThunderTab tab, List live, List vod, List vodCinema, List series, List seriesNovelas, List seriesNetflix, List seriesAnimes, List seriesDoramas, List matches) {
      super();
      // Each check throws, naming the parameter, before any field is assigned.
      Intrinsics.checkNotNullParameter(tab, "tab");
      Intrinsics.checkNotNullParameter(live, "live");
      Intrinsics.checkNotNullParameter(vod, "vod");
      Intrinsics.checkNotNullParameter(vodCinema, "vodCinema");
      Intrinsics.checkNotNullParameter(series, "series");
      Intrinsics.checkNotNullParameter(seriesNovelas, "seriesNovelas");
      Intrinsics.checkNotNullParameter(seriesNetflix, "seriesNetflix");
      Intrinsics.checkNotNullParameter(seriesAnimes, "seriesAnimes");
      Intrinsics.checkNotNullParameter(seriesDoramas, "seriesDoramas");
      Intrinsics.checkNotNullParameter(matches, "matches");
      this.tab = tab;
      this.live = live;
      this.vod = vod;
      this.vodCinema = vodCinema;
      this.series = series;
      this.seriesNovelas = seriesNovelas;
      this.seriesNetflix = seriesNetflix;
      this.seriesAnimes = seriesAnimes;
      this.seriesDoramas = seriesDoramas;
      this.matches = matches;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ReadyState)) {
         return false;
      } else {
         ReadyState state = (ReadyState)other;
         // The tab is compared by reference, while each list is compared with equals, which for
         // standard lists means element by element.
         if (this.tab != state.tab) {
            return false;
         } else if (!Intrinsics.areEqual(this.live, state.live)) {
            return false;
         } else if (!Intrinsics.areEqual(this.vod, state.vod)) {
            return false;
         } else if (!Intrinsics.areEqual(this.vodCinema, state.vodCinema)) {
            return false;
         } else if (!Intrinsics.areEqual(this.series, state.series)) {
            return false;
         } else if (!Intrinsics.areEqual(this.seriesNovelas, state.seriesNovelas)) {
            return false;
         } else if (!Intrinsics.areEqual(this.seriesNetflix, state.seriesNetflix)) {
            return false;
         } else if (!Intrinsics.areEqual(this.seriesAnimes, state.seriesAnimes)) {
            return false;
         } else if (!Intrinsics.areEqual(this.seriesDoramas, state.seriesDoramas)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.matches, state.matches);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Multiplying after each addition works out to tab·31^9 + live·31^8 + vod·31^7 + … +
      // seriesDoramas·31 + matches, with int overflow wrapping. Example: a change of 1 in the
      // matches hash moves the result by 1, and the same change in seriesDoramas moves it by 31.
      int result = this.tab.hashCode();
      result = (result * 31 + this.live.hashCode()) * 31;
      result = (result + this.vod.hashCode()) * 31;
      result = (result + this.vodCinema.hashCode()) * 31;
      result = (result + this.series.hashCode()) * 31;
      result = (result + this.seriesNovelas.hashCode()) * 31;
      result = (result + this.seriesNetflix.hashCode()) * 31;
      result = (result + this.seriesAnimes.hashCode()) * 31;
      result = (result + this.seriesDoramas.hashCode()) * 31;
      return result + this.matches.hashCode();
   }

   @Override
   public final String toString() {
      // The label is "Ready", not the class name.
      return "Ready(tab=" + this.tab + ", live=" + this.live + ", vod=" + this.vod + ", vodCinema=" + this.vodCinema + ", series=" + this.series + ", seriesNovelas=" + this.seriesNovelas + ", seriesNetflix=" + this.seriesNetflix + ", seriesAnimes=" + this.seriesAnimes + ", seriesDoramas=" + this.seriesDoramas + ", matches=" + this.matches + ')';
   }
}
