/*
 * Holds the citizen-identification section of a 2.0.0 individual registration as mutable fields
 * with Lombok getters and setters, all null until set.
 */
package br.gov.bradebex.esus.cds.v2000.transport.dto.cadastroindividual;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * Identificação do cidadão no cadastro individual, layout 2.0.0.
 */
@Getter
@Setter
public class V2000IdentificacaoUsuarioCidadaoTransport {

	private String nomeCidadao;

	private String nomeSocialCidadao;

	/**
	 * java.util.Date is mutable and the Lombok getter returns the stored reference, so changing a
	 * returned date changes this object.
	 */
	private Date dataNascimentoCidadao;

	private Long sexoCidadao;

	private Long racaCorCidadao;

	private String numeroCartaoSus;

	private String nomeMaeCidadao;

	private Boolean desconheceNomeMae;

	private Long nacionalidadeCidadao;

	private Long paisNascimento;

	private String codigoIbgeMunicipioNascimento;

	private String emailCidadao;

	private String numeroCelularCidadao;

	private String numeroNisPisPasep;

	private Boolean statusEhResponsavel;

	/**
	 * The class does not check these responsible-person fields against statusEhResponsavel.
	 */
	private String numeroCartaoSusResponsavel;

	private Date dataNascimentoResponsavel;
}
