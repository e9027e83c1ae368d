package br.gov.braretro.query;

import lombok.Getter;
import lombok.Setter;

/**
 * Paging data of a listing's selector: which page (0 is the first) and how many rows a page holds.
 * The listing selectors extend it and {@link EsusQueryWrapper#fetchPageDTO(PageSeletor)} reads it.
 */
@Getter
@Setter
public abstract class PageSeletor {

	private int pagina = 0;

	private int tamanhoPagina = 10;
}
