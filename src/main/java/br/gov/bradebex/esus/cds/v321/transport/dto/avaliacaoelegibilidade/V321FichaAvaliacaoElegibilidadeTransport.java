/*
 * Holds one eligibility assessment for the 3.2.1 transport in one flat object: a several-lotações
 * header, the citizen's identity and birth data, an address object, the home-care origin and
 * modality, assessed conditions and CID-10 codes, and the outcome. Only the assessed conditions
 * and the ineligible destinations are lists, and both start empty.
 */
package br.gov.bradebex.esus.cds.v321.transport.dto.avaliacaoelegibilidade;

import br.gov.bradebex.esus.cds.v321.transport.dto.common.V321EnderecoLocalPermanenciaTransport;
import br.gov.bradebex.esus.cds.v321.transport.dto.common.V321VariasLotacoesHeaderTransport;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Ficha de avaliação de elegibilidade in the layouts 2.1.0 to 3.2.1.
 */
@Getter
@Setter
public class V321FichaAvaliacaoElegibilidadeTransport {

	private V321VariasLotacoesHeaderTransport headerTransport;

	private String uuidFicha;

	private Integer tpCdsOrigem;

	private Long turno;

	private String cnsCidadao;

	private String nomeCidadao;

	private String nomeSocialCidadao;

	private Date dataNascimentoCidadao;

	private Long sexoCidadao;

	private Long racaCorCidadao;

	private Long etnia;

	private String nomeMaeCidadao;

	/**
	 * A Boolean wrapper, so Lombok generates getDesconheceNomeMae rather than isDesconheceNomeMae,
	 * and an unset flag reads as null, not false.
	 */
	private Boolean desconheceNomeMae;

	private String nomePaiCidadao;

	private Boolean desconheceNomePai;

	private String codigoIbgeMunicipioNascimento;

	private Long nacionalidadeCidadao;

	private Long paisNascimento;

	private String portariaNaturalizacao;

	private Date dtNaturalizacao;

	private Date dtEntradaBrasil;

	private String emailCidadao;

	private String numeroNisPisPasep;

	private V321EnderecoLocalPermanenciaTransport endereco;

	private Long atencaoDomiciliarProcedencia;

	private Long atencaoDomiciliarModalidade;

	private List<Long> condicoesAvaliadas = new ArrayList<>();

	private String cid10Principal;

	private String cid10SecundarioUm;

	private String cid10SecundarioDois;

	/**
	 * The eligible outcome is one code, while the ineligible outcome below is a list of codes.
	 */
	private Long conclusaoDestinoElegivel;

	private List<Long> conclusaoDestinoInelegivel = new ArrayList<>();

	private Long cuidadorCidadao;

	private String cnsCuidador;
}
