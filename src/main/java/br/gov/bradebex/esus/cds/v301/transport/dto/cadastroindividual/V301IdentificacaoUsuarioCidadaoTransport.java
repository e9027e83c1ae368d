/*
 * Holds the citizen-identification section of a 3.0.1 individual registration, adding ethnicity,
 * father, naturalisation, entry date, microarea and out-of-area data to the 2.0.0 set; all fields
 * start null.
 */
package br.gov.bradebex.esus.cds.v301.transport.dto.cadastroindividual;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * Identificação do cidadão no cadastro individual, layout 3.0.1.
 */
@Getter
@Setter
public class V301IdentificacaoUsuarioCidadaoTransport {

	private String nomeCidadao;

	private String nomeSocial;

	private Date dataNascimentoCidadao;

	private Long sexoCidadao;

	private Long racaCorCidadao;

	private Long etnia;

	/**
	 * Several names differ from 2.0.0 (cnsCidadao, nomeSocial, telefoneCelular,
	 * cnsResponsavelFamiliar), so fields do not line up by name between the layouts.
	 */
	private String cnsCidadao;

	private String nomeMaeCidadao;

	private Boolean desconheceNomeMae;

	private String nomePaiCidadao;

	private Boolean desconheceNomePai;

	private Long nacionalidadeCidadao;

	private Long paisNascimento;

	private String codigoIbgeMunicipioNascimento;

	/**
	 * Naturalisation and entry dates are mutable Date objects returned by reference from the
	 * Lombok getters.
	 */
	private Date dtNaturalizacao;

	private String portariaNaturalizacao;

	private Date dtEntradaBrasil;

	private String emailCidadao;

	private String telefoneCelular;

	private String numeroNisPisPasep;

	private Boolean statusEhResponsavel;

	private String cnsResponsavelFamiliar;

	/**
	 * microArea is a String here, while the 2.0.0 header holds microarea as a Long.
	 */
	private String microArea;

	private Boolean stForaArea;
}
