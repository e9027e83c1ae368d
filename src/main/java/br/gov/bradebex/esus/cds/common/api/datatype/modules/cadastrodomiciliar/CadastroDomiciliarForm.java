package br.gov.bradebex.esus.cds.common.api.datatype.modules.cadastrodomiciliar;

import lombok.Getter;
import lombok.Setter;

/**
 * The cadastro domiciliar form: the sections whose answers become CdsDomicilioResposta rows.
 */
@Getter
@Setter
public class CadastroDomiciliarForm {

	private CondicaoMoradiaForm condicaoMoradiaForm = new CondicaoMoradiaForm();

	private AnimaisNoDomicilioForm animaisNoDomicilioForm = new AnimaisNoDomicilioForm();
}
