/*
 * Holds the long-stay institution data of a 3.0.1 household registration: its name, a flag for
 * other linked professionals and the technical lead's details, all null until set.
 */
package br.gov.bradebex.esus.cds.v301.transport.dto.cadastrodomiciliar;

import lombok.Getter;
import lombok.Setter;

/**
 * Instituição de permanência do cadastro domiciliar no layout 3.0.1.
 */
@Getter
@Setter
public class V301InstituicaoPermanenciaTransport {

	private String nomeInstituicaoPermanencia;

	private Boolean stOutrosProfissionaisVinculados;

	private String nomeResponsavelTecnico;

	private String cnsResponsavelTecnico;

	private String cargoInstituicao;

	private String telefoneResponsavelTecnico;
}
