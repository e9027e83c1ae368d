package br.gov.bradebex.esus.cds.common.api.datatype.modules.avaliacaoelegibilidade;

import br.gov.braretro.query.PageSeletor;

/**
 * Selects a page of the listing of the fichas de avaliação de elegibilidade (newest first).
 */
public class FichaAvaliacaoElegibilidadePageSeletor extends PageSeletor {
}
