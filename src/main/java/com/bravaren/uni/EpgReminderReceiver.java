/*
 * Turns a reminder broadcast into a launch of FullscreenPlayerActivity for the channel it names.
 * The channel extras are copied under the player's own keys, and a flag marks the launch as
 * triggered by a reminder.
 */
package com.bravaren.uni;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class EpgReminderReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Extrair dados do lembrete
        String canalId = intent.getStringExtra("canal_id");
        String programTitle = intent.getStringExtra("program_title");
        String programTime = intent.getStringExtra("program_time");
        String canalNome = intent.getStringExtra("canal_nome");
        String canalUrl = intent.getStringExtra("canal_url");
        String canalIcone = intent.getStringExtra("canal_icone");
        String canalEpgId = intent.getStringExtra("canal_epg_id");
        String canalCategoriaId = intent.getStringExtra("canal_categoria_id");
        String canalNomeBase = intent.getStringExtra("canal_nome_base");
        String canalQualidade = intent.getStringExtra("canal_qualidade"); // Extrai a qualidade

        // Channel id, program title, program time, channel name and URL must all be present. Icon,
        // EPG id, category, base name and quality may be null and are passed on unchecked. Title
        // and time are checked but not forwarded.
        if (canalId != null && programTitle != null && programTime != null && canalNome != null && canalUrl != null) {
            // Intenção para abrir o FullscreenPlayerActivity (o player de canais)
            Intent playerIntent = new Intent(context, FullscreenPlayerActivity.class);
            playerIntent.putExtra("id", canalId);
            playerIntent.putExtra("nome", canalNome);
            playerIntent.putExtra("url", canalUrl);
            playerIntent.putExtra("icone", canalIcone);
            playerIntent.putExtra("epg_channel_id", canalEpgId);
            playerIntent.putExtra("category_id", canalCategoriaId);
            playerIntent.putExtra("canal_nome_base", canalNomeBase);
            playerIntent.putExtra("canal_qualidade", canalQualidade); // Adiciona a qualidade
            playerIntent.putExtra("is_reminder_triggered", true);
            // A receiver context has no activity task, so NEW_TASK is required to start an
            // activity from it. CLEAR_TASK also empties that task, leaving the player as its only
            // activity.
            playerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            context.startActivity(playerIntent);

        } else {
            // An incomplete reminder only logs the channel id and opens nothing.
            Log.e("EPG_REMINDER_RECEIVER", "Dados essenciais do lembrete incompletos no Intent. Canal ID: " + canalId);
        }
    }
}
