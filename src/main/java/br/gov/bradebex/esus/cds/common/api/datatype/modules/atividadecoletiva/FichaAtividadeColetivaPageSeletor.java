package br.gov.bradebex.esus.cds.common.api.datatype.modules.atividadecoletiva;

import br.gov.braretro.query.PageSeletor;

/**
 * Selects a page of the listing of the fichas de atividade coletiva (newest first).
 */
public class FichaAtividadeColetivaPageSeletor extends PageSeletor {
}
